package stubserver;

class RecruitApi {
    static void register(StubServer s) {
    }
}
