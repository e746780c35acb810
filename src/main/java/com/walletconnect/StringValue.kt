/*
 * A String constant whose type is the module's built-in string type and which prints wrapped in
 * double quotes.
 */
package com.walletconnect

class StringValue(value: String) : ConstantValue<String>(value) {
    override fun getType(module: ModuleContext): KotlinType = module.builtIns.stringType
    /**
     * The value is quoted without escaping, so abc prints as "abc".
     */
    override fun toString() = "\"$value\""
}
