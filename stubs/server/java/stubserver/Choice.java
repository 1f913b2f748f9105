/*
 * Backend replacement: the choice screens' requests.
 */
package stubserver;

class Choice {

    static void register(final StubServer server) {
    }
}
