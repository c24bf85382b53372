package stubserver;

class OrderApi {
    static void register(StubServer s) {
    }
}
