package com.walletconnect

/**
 * A member with a return type, parameters and an optional extension receiver.
 */
public interface CallableMember: DeclarationDescriptor, MemberDescriptor {


    /**
     * True if the member is declared as a suspend function.
     */
    public val isSuspend: Boolean
    /**
     * Returns the return type of the member.
     */
    public val returnType: TypeDescriptor

    /**
     * Returns the list of parameters of the member.
     */
    public val parameters: List<ParameterDescriptor>

    /**
     * Returns the extension receiver of the member, or `null` if it has none.
     */
    public val extensionReceiver: ReceiverDescriptor?

    /**
     * Returns `true` if [extensionReceiver] is not `null`.
     */
    public val hasExtensionReceiver: Boolean
        get() = extensionReceiver != null
}
