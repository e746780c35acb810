/*
 * Snapshots a Token by copying the results of its e(), b() and c() into fields, and for an
 * ExpressionToken also stores s(context) as the scope. The overridden b() and c() return the
 * stored copies, so later assignments to name or value change what they return. wrap turns null
 * into a placeholder with a null parent.
 */
package com.walletconnect;

public class WrappedToken extends Token {

    public final Token parent;
    public String name;
    public Object value;
    public final EmptyScope scope;

    public WrappedToken() {
        super(0, -1);
        this.parent = null;
        scope = EmptyScope.j;
    }

    @Override
    public Token e() {
        return parent;
    }

    public WrappedToken(final Token token, ParseContext context) {
        super(token);
        parent = token.e();
        name = token.b();
        value = token.c();
        if (token instanceof ExpressionToken) {
            scope = ((ExpressionToken) token).s(context);
        } else {
            scope = EmptyScope.j;
        }
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public Object c() {
        return value;
    }

    public static WrappedToken wrap(Token token) {
        if (token == null) {
            return new WrappedToken();
        }
        // A null token yields the placeholder instead of failing.
        return new WrappedToken(token, ParseContext.o());
    }
}
