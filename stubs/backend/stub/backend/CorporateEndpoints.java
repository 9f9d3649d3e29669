package stub.backend;

/** The backend stand-in's endpoints for corporate self-service (self-roster, ad-hoc, WBS, address change, bus pass, declaration, holidays). */
final class CorporateEndpoints {
    private CorporateEndpoints() {
    }

    static void register(BackendStandIn backend) {
    }
}
