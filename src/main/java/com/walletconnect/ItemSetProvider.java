/*
 * Contract for anything that supplies a non-null set of product items.
 */
package com.walletconnect;

import androidx.annotation.NonNull;

import java.util.Set;

public interface ItemSetProvider {

	@NonNull
	Set<ProductItem> getItems();

}
