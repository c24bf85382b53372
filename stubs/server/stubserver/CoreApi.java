package stubserver;

class CoreApi {
    static void register(StubServer s) {
    }
}
