/*
 * Backend replacement: the gold screens' requests.
 */
package stubserver;

class Gold {

    static void register(final StubServer server) {
    }
}
