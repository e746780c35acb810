/*
 * ASN.1 structure holding X.509 extensions. The Hashtable a gives lookup by OID, and the Vector c
 * keeps the OIDs in input order. The constructor fills both from a sequence and rejects a repeated
 * OID. toASN1Primitive walks c to re-encode the extensions as a DER sequence in their original
 * order.
 */
package com.walletconnect;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.x509.Extension;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class zd1 extends ASN1Object {
    public Hashtable a;
    public Vector c;

    public zd1(ASN1Sequence seq) {
        super();
        this.a = new Hashtable();
        this.c = new Vector();
        Enumeration e = seq.getObjects();
        while(e.hasMoreElements()) {
            Extension ext = Extension.getInstance(e.nextElement());
            // A second extension with an OID already present throws IllegalArgumentException, so
            // each OID appears once in both a and c.
            if(this.a.containsKey(ext.getExtnId())) {
                throw new IllegalArgumentException("repeated extension found: " + ext.getExtnId());
            }
            this.a.put(ext.getExtnId(), ext);
            this.c.addElement(ext.getExtnId());
        }
    }

    /**
     * Returns null for null input and the same instance for an existing zd1. Anything else is
     * parsed as a sequence through ASN1Sequence.p.
     */
    public static zd1 h(Object obj) {
        if(obj instanceof zd1) {
            return ((zd1)obj);
        }
        // Any other non-null input goes through ASN1Sequence.getInstance before parsing.
        if(obj != null) {
            return new zd1(ASN1Sequence.getInstance(obj));
        }
        return null;
    }

    /**
     * Returns null when no extension has this OID.
     */
    public Extension g(ASN1ObjectIdentifier oid) {
        return ((Extension)this.a.get(oid));
    }

    /**
     * Enumerates OIDs in the order they appeared in the parsed sequence.
     */
    public Enumeration j() {
        return this.c.elements();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vec = new ASN1EncodableVector();
        // Iterating c rather than a keeps the output in the input order, since a Hashtable does
        // not.
        Enumeration e = this.c.elements();
        while(e.hasMoreElements()) {
            ASN1ObjectIdentifier oid = ((ASN1ObjectIdentifier)e.nextElement());
            vec.add((Extension) this.a.get(oid));
        }
        return new DERSequence(vec);
    }
}
