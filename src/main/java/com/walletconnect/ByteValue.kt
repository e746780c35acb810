package com.walletconnect

class ByteValue(value: Byte) : w92<Byte>(value) {
    override fun a(module: mf3): wk5 = module.m().t()

    /**
     * The output reads as a Kotlin literal, for example 5 prints as "5.toByte()".
     */
    override fun toString() = "${b().toInt()}.toByte()"
}
