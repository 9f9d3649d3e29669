package stub.backend;

/** The backend stand-in's endpoints for self-paid booking, addresses and profile. */
final class BookingEndpoints {
    private BookingEndpoints() {
    }

    static void register(BackendStandIn backend) {
    }
}
