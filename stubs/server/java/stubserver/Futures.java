/*
 * Backend replacement: the futures screens' requests.
 */
package stubserver;

class Futures {

    static void register(final StubServer server) {
    }
}
