/*
 * Backend replacement: the quotes screens' requests.
 */
package stubserver;

class Quotes {

    static void register(final StubServer server) {
    }
}
