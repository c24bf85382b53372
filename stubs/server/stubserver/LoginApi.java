package stubserver;

class LoginApi {
    static void register(StubServer s) {
    }
}
