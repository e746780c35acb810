package com.walletconnect

/**
 * Receiver value that holds the descriptor of the class it belongs to.
 */
internal class ClassReceiverContext(
    classDescriptor: ClassDescriptor,
    receiverType: Destination,
    containerSource: ReceiverValue?
) :
    BaseReceiverValue(receiverType, containerSource) {
    val classDescriptor: ClassDescriptor = classDescriptor

    /**
     * Shows the receiver type followed by the owning class descriptor.
     */
    override fun toString(): String = "${getType()}: Ctx { $classDescriptor }"
}
