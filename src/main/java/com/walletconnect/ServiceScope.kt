/*
 * Gives access to the repository context, data source and app config, on top of BindingCallback.
 */
package com.walletconnect

interface ServiceScope: BindingCallback {

    /**
     *
     * リポジトリ
     *
     */
    fun getRepository(): ModuleContext

    /**
     *
     * データソース
     *
     */
    fun getDataSource(): DataSource

    /**
     *
     * アプリの設定
     *
     */
    fun getConfig(): AppConfig
}
