package stub.backend;

/** The backend stand-in's endpoints for the background sync (billing info, shifts, push work codes). */
final class SyncEndpoints {
    private SyncEndpoints() {
    }

    static void register(BackendStandIn backend) {
    }
}
