/*
 * Splits a type's argument list across a class and its enclosing classes, and gathers the type
 * parameters a nested or local class can see. toTypeSubstitution starts buildSubstitution at index
 * 0. Each inner class takes its own slice of arguments and recurses into its container at the next
 * offset. The chain ends at the first non-inner class, which takes all the remaining arguments.
 */
package com.walletconnect

fun Destination.toTypeSubstitution(): TypeSubstitutionChain? {
    val classifier = typeConstructor().declaration()
    return buildSubstitution(this, classifier as? ClassDescriptor2, 0)
}

fun buildSubstitution(type: Destination, classifier: ClassDescriptor2?, index: Int): TypeSubstitutionChain? {
    // A null or error classifier ends the chain with null.
    if (classifier == null || DescriptorUtils.isError(classifier)) return null

    // For example, an inner class with 2 parameters at index 0 takes arguments 0 and 1 and passes
    // 2 to its outer class. A non-inner outer class with 1 parameter then expects 3 arguments in
    // total.
    val startIndex = classifier.declaredTypeParameters().size + index
    if (!classifier.isInner()) {
        if (startIndex != type.arguments().size) {
            // A mismatch is reported, but the chain is still built from whatever arguments remain.
            Errors.onArgumentCountMismatch(classifier)
        }

        return TypeSubstitutionChain(classifier, type.arguments().subList(index, type.arguments().size), null)
    }

    val typeParameterSubstitutions = type.arguments().subList(index, startIndex)
    val container = classifier.containingDeclaration()
    return TypeSubstitutionChain(
        classifier, typeParameterSubstitutions, buildSubstitution(type, container as? ClassDescriptor2, startIndex)
    )
}

fun copyTypeParameter(
    typeParameter: TypeParameter,
    container: DeclarationDescriptor,
    index: Int
): TypeParameterCopy {
    return TypeParameterCopy(typeParameter, container, index)
}

fun getAllTypeParameters(classifier: ClassDescriptor2): List<TypeParameter> {
    val declaredParameters = classifier.declaredTypeParameters()

    if (classifier.isInner() || classifier.containingDeclaration() is Scope) {
        val callableParameters = DeclarationHierarchy.parents(classifier).takeWhile(IsCallableFilter)
            .filter(IsNotReceiverFilter)
            .flatMap(TypeParameterMapper).toList()
        val classParameters = DeclarationHierarchy.parents(classifier).find { it is ClassDescriptor }
            ?.let { it as ClassDescriptor }
            ?.typeConstructor()?.parameters ?: emptyList()

        if (callableParameters.isEmpty() && classParameters.isEmpty()) {
            return classifier.declaredTypeParameters()
        }

        // Parameters from enclosing callables come before those of the nearest enclosing class,
        // and all are appended after the declared ones.
        val parametersC = callableParameters.plus(classParameters).map { typeParameter ->
            copyTypeParameter(typeParameter, classifier, declaredParameters.size)
        }

        return declaredParameters.plus(parametersC)
    } else {
        return declaredParameters
    }

}
