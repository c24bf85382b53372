package stubserver;

class AppointApi {
    static void register(StubServer s) {
    }
}
