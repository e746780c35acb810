package com.walletconnect;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Extension list keyed by OID. c keeps the insertion order, so encoding reproduces the input
 * order; a holds the lookup by OID.
 */
public class zd1 extends y0 {
    public Hashtable a;
    public Vector c;

    public zd1(o1 seq) {
        super();
        this.a = new Hashtable();
        this.c = new Vector();
        Enumeration e = seq.t();
        while(e.hasMoreElements()) {
            sd1 ext = sd1.k(e.nextElement());
            // A duplicate OID rejects the whole sequence with an exception. Otherwise the later
            // entry would silently replace the earlier one in the table.
            if(this.a.containsKey(ext.h())) {
                throw new IllegalArgumentException("repeated extension found: " + ext.h());
            }
            this.a.put(ext.h(), ext);
            this.c.addElement(ext.h());
        }
    }

    /**
     * Returns null for null input and the same instance for an existing zd1. Anything else is
     * parsed as a sequence through o1.p.
     */
    public static zd1 h(Object obj) {
        if(obj instanceof zd1) {
            return ((zd1)obj);
        }
        if(obj != null) {
            return new zd1(o1.p(obj));
        }
        return null;
    }

    public sd1 g(c1 oid) {
        // Returns null when the OID is absent.
        return ((sd1)this.a.get(oid));
    }

    public Enumeration j() {
        return this.c.elements();
    }

    @Override
    public j1 toASN1Primitive() {
        h0 vec = new h0();
        Enumeration e = this.c.elements();
        while(e.hasMoreElements()) {
            c1 oid = ((c1)e.nextElement());
            // Entries are emitted in the original order from c, not in Hashtable iteration order.
            vec.a((sd1) this.a.get(oid));
        }
        return new qp0(vec);
    }
}
