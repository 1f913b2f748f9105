/*
 * Backend replacement: the community screens' requests.
 */
package stubserver;

class Community {

    static void register(final StubServer server) {
    }
}
