/*
 * Exposes view ids under short aliases, so code can reach R.id values through ai4. Each constant
 * copies one R.id field when the class initialises. Two of them, v0 and z, point at ids whose
 * names differ from the alias; every other alias keeps its id's own name. The class holds only
 * constants and cannot be instantiated.
 */
package com.walletconnect;

import jp.co.vellera.R;

/**
 * View ids (R.id) under their hidden names; each one is the id of the same name that the
 * project declares (res/values/ids_core.xml) and that the layouts use.
 */
public final class ai4 {

    /**
     * Each initialiser names its R.id field directly, so renaming or removing that id in the
     * resources breaks the matching constant at compile time.
     */
    public static final int B0 = R.id.B0;
    public static final int B3 = R.id.B3;
    public static final int C = R.id.C;
    public static final int C0 = R.id.C0;
    public static final int F0 = R.id.F0;
    public static final int G0 = R.id.G0;
    public static final int H0 = R.id.H0;
    public static final int H4 = R.id.H4;
    public static final int J0 = R.id.J0;
    public static final int J2 = R.id.J2;
    public static final int K0 = R.id.K0;
    public static final int K2 = R.id.K2;
    public static final int L0 = R.id.L0;
    public static final int L2 = R.id.L2;
    public static final int M0 = R.id.M0;
    public static final int R3 = R.id.R3;
    public static final int S = R.id.S;
    public static final int S3 = R.id.S3;
    public static final int T = R.id.T;
    public static final int T0 = R.id.T0;
    public static final int U = R.id.U;
    public static final int U1 = R.id.U1;
    public static final int V = R.id.V;
    public static final int V0 = R.id.V0;
    public static final int W0 = R.id.W0;
    public static final int W1 = R.id.W1;
    public static final int X = R.id.X;
    public static final int Y = R.id.Y;
    public static final int Y0 = R.id.Y0;
    public static final int Y2 = R.id.Y2;
    public static final int Z = R.id.Z;
    public static final int Z1 = R.id.Z1;
    public static final int Z2 = R.id.Z2;
    public static final int Z3 = R.id.Z3;
    public static final int a0 = R.id.a0;
    public static final int a3 = R.id.a3;
    public static final int b3 = R.id.b3;
    public static final int h1 = R.id.h1;
    public static final int h4 = R.id.h4;
    public static final int i1 = R.id.i1;
    public static final int j1 = R.id.j1;
    public static final int l = R.id.l;
    public static final int l4 = R.id.l4;
    public static final int m3 = R.id.m3;
    public static final int o1 = R.id.o1;
    public static final int o3 = R.id.o3;
    public static final int p3 = R.id.p3;
    public static final int q2 = R.id.q2;
    public static final int q3 = R.id.q3;
    public static final int q4 = R.id.q4;
    public static final int r1 = R.id.r1;
    public static final int r4 = R.id.r4;
    public static final int s2 = R.id.s2;
    public static final int s4 = R.id.s4;
    public static final int t2 = R.id.t2;
    public static final int u = R.id.u;
    public static final int u4 = R.id.u4;
    /**
     * A findViewById with ai4.v0 on a layout that has no editProfileButton returns null.
     */
    public static final int v0 = R.id.editProfileButton; // one button: MyPageFragment names it editProfileButton
    public static final int v2 = R.id.v2;
    public static final int v4 = R.id.v4;
    public static final int x = R.id.x;
    public static final int x0 = R.id.x0;
    public static final int x2 = R.id.x2;
    public static final int x4 = R.id.x4;
    public static final int y1 = R.id.y1;
    /**
     * A lookup through ai4.z succeeds only in a layout that contains bottom_navigation; in any
     * other layout findViewById returns null.
     */
    public static final int z = R.id.bottom_navigation; // activity_main's bottom navigation, which MainActivity reads under that name
    public static final int z0 = R.id.z0;
    public static final int z1 = R.id.z1;
    public static final int z2 = R.id.z2;

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private ai4() {
    }
}
