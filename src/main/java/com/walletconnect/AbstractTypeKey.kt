/*
 * Gives class-descriptor keys an equality and hash based on the declaration's qualified name, and
 * leaves the final structural match to each subclass through matchesType. equals first runs cheap
 * filters: identity, type, hash and parameter count. It then requires neither declaration to be an
 * error or local class, per ErrorUtils and DescriptorUtils, before delegating. isSameStructure
 * separately compares two descriptors by name along their container chains.
 */
package com.walletconnect

abstract class AbstractTypeKey : TypeConstructor {
	/**
	 * Zero means not yet computed, so a hash that really is 0 is recomputed on every call.
	 */
	private var hashCodeCache = 0
	
	abstract override val declaration: ClassDescriptor
	
	// Compares the names of both descriptors and of their containers up to the module or package
	fun isSameStructure(first: ClassDescriptor, second: ClassDescriptor): Boolean {
		return if (first.name == second.name) {
			var yourChild = first.containingDeclaration
			var otherChild = second.containingDeclaration
			var result: Boolean? = null
			
			// Each pass compares one level of containers and either settles result or climbs one
			// level; reaching null on either side counts as a match.
			do {
				if (yourChild == null || otherChild == null) {
					result = true
					break
				}
				
				if (yourChild is ModuleContext) {
					result = otherChild is ModuleContext
					break
				}
				
				if (otherChild is ModuleContext) {
					result = false
					break
				}
				
				if (yourChild is PackageFragment) {
					result = otherChild is PackageFragment
						&& yourChild.fqName == otherChild.fqName
					break
				}
				
				if (otherChild is PackageFragment) {
					result = false
					break
				}
				
				val s1 = yourChild.name
				val s2 = otherChild.name
				if (s1 != s2) {
					result = false
					break
				}
				
				yourChild = yourChild.containingDeclaration
				otherChild = otherChild.containingDeclaration
			} while (result == null)
			
			result == true
		} else false
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TypeConstructor) return false
		// Unequal hashes end the check early; for comparable declarations the hash is that of the
		// qualified name.
		if (other.hashCode() != hashCode()) return false
		
		val yourParameters = other.parameters
		val otherParameters = parameters
		if (yourParameters.size != otherParameters.size) return false
		
		val yourDescriptor = declaration
		val otherDescriptor = other.declaration ?: return false
		
		return when {
			yourDescriptor.isComparable && otherDescriptor.isComparable ->
				matchesType(otherDescriptor)
			
			else -> false
		}
	}
	
	abstract fun matchesType(declaration: ClassDescriptor): Boolean
	
	private val ClassDescriptor.isComparable: Boolean
		get() = !ErrorUtils.isError(this) && !DescriptorUtils.isLocal(this)
	
	override fun hashCode(): Int {
		var hashCode = hashCodeCache
		
		if (hashCode != 0) {
			return hashCode
		}
		
		val tmp = declaration
		hashCode = when {
			tmp.isComparable -> DescriptorUtils.getFqName(tmp).hashCode()
			else -> System.identityHashCode(this)
		}
		
		hashCodeCache = hashCode
		return hashCode
	}
}
