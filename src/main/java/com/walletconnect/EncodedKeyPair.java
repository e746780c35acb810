/*
 * Models an ASN.1 key-pair structure and converts it to and from DER. The structure is a sequence
 * of a version (either an integer or an object identifier), an index, two sequences of octet
 * strings for the left and right keys, and a one-element sequence holding the tail. Key data
 * arrives as short arrays and is stored as bytes through KeyArrayUtil. The getters convert it back
 * to shorts. The parsing constructor and toASN1Primitive use the same five-position order, so an
 * object parsed from a sequence encodes back with its original version element.
 */
package com.walletconnect;

public class EncodedKeyPair extends ASN1Object {

   public ASN1Integer version;

   public ASN1ObjectIdentifier alternativeVersion;

   public ASN1Integer index;

   public byte[][] leftKeys;

   public byte[][] rightKeys;

   public byte[] tail;

   /**
    * Always writes version 0 and leaves alternativeVersion null, so encoding emits the integer
    * form.
    */
   public EncodedKeyPair(int index, short[][] leftKeys, short[][] rightKeys, short[] tail) {
      this.version = new ASN1Integer(0L);
      this.index = new ASN1Integer(index);
      this.leftKeys = KeyArrayUtil.convertShortMatrix(leftKeys);
      this.rightKeys = KeyArrayUtil.convertShortMatrix(rightKeys);
      this.tail = KeyArrayUtil.convertShorts(tail);
   }

   /**
    * Expects at least five elements, with position 0 deciding which version field gets set.
    * Positions 3 and 4 are cast directly rather than converted through getInstance, so a
    * non-sequence there throws ClassCastException.
    */
   public EncodedKeyPair(ASN1Sequence seq) {
      if (seq.getObjectAt(0) instanceof ASN1Integer) {
         this.version = ASN1Integer.getInstance(seq.getObjectAt(0));
      } else {
         this.alternativeVersion = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0));
      }
      this.index = ASN1Integer.getInstance(seq.getObjectAt(1));
      ASN1Sequence leftSeq = ASN1Sequence.getInstance(seq.getObjectAt(2));
      this.leftKeys = new byte[leftSeq.size()][];
      for (int i = 0; i < leftSeq.size(); i++) {
         leftKeys[i] = ASN1OctetString.getInstance(leftSeq.getObjectAt(i)).getOctets();
      }
      ASN1Sequence rightSeq = (ASN1Sequence) seq.getObjectAt(3);
      this.rightKeys = new byte[rightSeq.size()][];
      for (int i = 0; i < rightSeq.size(); i++) {
         rightKeys[i] = ASN1OctetString.getInstance(rightSeq.getObjectAt(i)).getOctets();
      }
      ASN1Sequence tailSeq = (ASN1Sequence) seq.getObjectAt(4);
      // Only the first element of the tail sequence is read; any further elements are ignored.
      tail = ASN1OctetString.getInstance(tailSeq.getObjectAt(0)).getOctets();
   }

   public static EncodedKeyPair getInstance(Object o) {
      if (o instanceof EncodedKeyPair) {
         return (EncodedKeyPair) o;
      }
      // Null yields null, an existing instance is returned unchanged, and anything else is parsed
      // as a sequence.
      return o != null ? new EncodedKeyPair(ASN1Sequence.getInstance(o)) : null;
   }

   public short[][] getLeftKeys() {
      return KeyArrayUtil.convertByteMatrix(leftKeys);
   }

   public short[] getTail() {
      return KeyArrayUtil.convertBytes(tail);
   }

   public short[][] getRightKeys() {
      return KeyArrayUtil.convertByteMatrix(rightKeys);
   }

   public int getIndex() {
      return this.index.intValue();
   }

   @Override
   public ASN1Primitive toASN1Primitive() {
      ASN1EncodableVector v = new ASN1EncodableVector();
      ASN1Primitive versionValue = this.version;
      // Writes the integer version when present, otherwise the object identifier read at parse
      // time.
      v.add(versionValue == null ? alternativeVersion : versionValue);
      v.add(index);
      ASN1EncodableVector leftKeys = new ASN1EncodableVector();
      for (int i = 0; i < this.leftKeys.length; i++) {
         leftKeys.add(new DEROctetString(this.leftKeys[i]));
      }
      v.add(new DERSequence(leftKeys));
      ASN1EncodableVector rightKeys = new ASN1EncodableVector();
      for (int i = 0; i < this.rightKeys.length; i++) {
         rightKeys.add(new DEROctetString(this.rightKeys[i]));
      }
      v.add(new DERSequence(rightKeys));
      ASN1EncodableVector tail = new ASN1EncodableVector();
      // The tail is wrapped in a one-element sequence to match the constructor reading element 0
      // of position 4.
      tail.add(new DEROctetString(this.tail));
      v.add(new DERSequence(tail));
      return new DERSequence(v);
   }
}
