/*
 * Declares what a property exposes: delegate and backing-field annotations, getter and setter,
 * parameters, type substitution, and its original and overridden descriptors, all narrowed to
 * PropertyDescriptor.
 */
package com.walletconnect;

import java.util.Collection;
import java.util.List;

public abstract interface PropertyDescriptor extends CallableDescriptor, VariableDescriptor {

    public abstract Annotated getDelegateField();

    public abstract PropertyDescriptor getOriginal();

    public abstract List<Configurable> getParameters();

    public abstract Annotated getBackingFieldType();

    public abstract CacheStorage getGetter();

    public abstract PropertySetter getSetter();

    public abstract PropertyDescriptor substitute(TypeSubstitution typeSubstitution1);

    @Override
    public abstract Collection<? extends PropertyDescriptor> getOverriddenDescriptors();

}
