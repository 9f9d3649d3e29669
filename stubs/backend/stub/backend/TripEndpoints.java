package stub.backend;

/** The backend stand-in's endpoints for trips (list, no-show, check-in/out, call bridge, history, rating, safe drop, SOS). */
final class TripEndpoints {
    private TripEndpoints() {
    }

    static void register(BackendStandIn backend) {
    }
}
