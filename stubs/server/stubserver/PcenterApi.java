package stubserver;

class PcenterApi {
    static void register(StubServer s) {
    }
}
