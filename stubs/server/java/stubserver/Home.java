/*
 * Backend replacement: the home screens' requests.
 */
package stubserver;

class Home {

    static void register(final StubServer server) {
    }
}
