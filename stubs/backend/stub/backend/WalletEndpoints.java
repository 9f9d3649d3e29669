package stub.backend;

/** The backend stand-in's endpoints for wallet, offers, transactions and top-up. */
final class WalletEndpoints {
    private WalletEndpoints() {
    }

    static void register(BackendStandIn backend) {
    }
}
