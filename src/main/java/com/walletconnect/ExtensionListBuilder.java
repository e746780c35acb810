/*
 * Builds an X500Name one relative distinguished name at a time. Each add call appends one RDN to
 * the entries vector and returns the builder so calls can be chained, and build copies the RDNs in
 * insertion order into an X500Name under the supplied style. The named variants turn strings into
 * ASN.1 values through the style's stringToValue before adding. The array variants put several
 * type/value pairs into a single multi-valued RDN.
 */
package com.walletconnect;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.x500.AttributeTypeAndValue;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.X500NameStyle;

import java.util.Vector;

public class ExtensionListBuilder
{
    public Vector entries = new Vector();
    public X500NameStyle factory;

    public ExtensionListBuilder(X500NameStyle factory)
    {
        this.factory = factory;
    }

    public ExtensionListBuilder addEntries(ASN1ObjectIdentifier[] oids, ASN1Encodable[] values)
    {
        // oids and values are paired by index: values shorter than oids throws
        // ArrayIndexOutOfBoundsException, and extra values are ignored.
        AttributeTypeAndValue[] entries = new AttributeTypeAndValue[oids.length];

        for (int i = 0; i != entries.length; i++)
        {
            entries[i] = new AttributeTypeAndValue(oids[i], values[i]);
        }

        return addEntryArray(entries);
    }

    public ExtensionListBuilder addNamedEntries(ASN1ObjectIdentifier[] oids, String[] names)
    {
        // The loop runs over names, so both arrays must be the same length: a shorter oids fails
        // here, and a longer one fails in addEntries.
        ASN1Encodable[] values = new ASN1Encodable[names.length];

        for (int i = 0; i != values.length; i++)
        {
            values[i] = factory.stringToValue(oids[i], names[i]);
        }

        return addEntries(oids, values);
    }

    public ExtensionListBuilder addEntryArray(AttributeTypeAndValue[] entries)
    {
        this.entries.addElement(new RDN(entries));

        return this;
    }

    public ExtensionListBuilder addEntry(ASN1ObjectIdentifier oid, ASN1Encodable value)
    {
        entries.addElement(new RDN(oid, value));

        return this;
    }

    public ExtensionListBuilder addNamedEntry(ASN1ObjectIdentifier oid, String name)
    {
        addEntry(oid, factory.stringToValue(oid, name));

        return this;
    }

    public X500Name build()
    {
        RDN[] list = new RDN[entries.size()];

        for (int i = 0; i != list.length; i++)
        {
            list[i] = (RDN)entries.elementAt(i);
        }

        return new X500Name(factory, list);
    }
}
