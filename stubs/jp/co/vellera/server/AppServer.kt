package jp.co.vellera.server

import java.net.InetAddress
import okhttp3.mockwebserver.MockWebServer

/**
 * Server stand-in for the app's own servers, which can't be had here: five MockWebServers on
 * loopback at the ports of src/main/res/values/strings_api.xml (18080 base API, 18081 wallet,
 * 18082 shop CRM and cards, 18083 Cognito tokens, 18084 card tokens), each routing to the handlers
 * of its API, all sharing one in-memory [ServerState] from which every answer is computed.
 *
 * Run it: `main` (see below). Tests: `AppServer().start()` ... `shutdown()` in-process (the
 * test support's AppServerRule does that around each test).
 */
class AppServer(val state: ServerState = ServerState()) {

    val base = BaseApiRoutes(state)
    val wallet = WalletApiRoutes(state)
    val crm = CrmApiRoutes(state)
    val cognito = CognitoRoutes(state)
    val cardToken = CardTokenRoutes(state)

    private val servers = ArrayList<MockWebServer>()

    /** Starts listening on [host] at the five ports (from [firstPort] on, in the order above). */
    fun start(host: String = "127.0.0.1", firstPort: Int = BASE_PORT): AppServer {
        val address = InetAddress.getByName(host)
        listOf(base.router(), wallet.router(), crm.router(), cognito.router(), cardToken.router()).forEachIndexed { i, router ->
            val server = MockWebServer()
            server.dispatcher = router
            server.start(address, firstPort + i)
            servers.add(server)
        }
        return this
    }

    fun shutdown() {
        servers.forEach { runCatching { it.shutdown() } }
        servers.clear()
    }

    companion object {
        const val BASE_PORT = 18080

        /**
         * `java -cp <app classes and libraries> jp.co.vellera.server.AppServer [mail:password ...]`
         * serves until stopped; each argument adds a member who signs in by mail.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = AppServer()
            args.filter { it.contains(':') }.forEach { server.state.addMember(it.substringBefore(':'), it.substringAfter(':')) }
            server.start()
            println("server stand-in on 127.0.0.1:18080-18084 (${server.state.users.size} members)")
            Thread.currentThread().join()
        }
    }
}
