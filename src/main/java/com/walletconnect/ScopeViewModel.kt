/*
 * Holds an optional scope for the ViewModel's lifetime. When cleared, it closes the scope if still
 * open, logging at debug level, then drops the reference.
 */
package com.walletconnect

import androidx.lifecycle.ViewModel

class ScopeViewModel : ViewModel() {

    var scope: Scope? = null

    override fun onCleared() {
        super.onCleared()

        val currentScope = scope
        if (currentScope != null && currentScope.isNotClosed()) {

            val logger = currentScope.logger
            val message = "Closing scope $scope"
            if (logger.isAt(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, message)
            }

            currentScope.close()
        }

        scope = null
    }
}
