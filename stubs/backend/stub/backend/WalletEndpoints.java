/*
 * Registers four handlers in the backend's endpoint map, and each first calls wallet() and returns
 * its result as is when that is not a JsonObject. wallet() returns any non-null answer from
 * backend.refuse; otherwise computeIfAbsent builds a missing wallet once, either by deep-copying
 * its seed so the loaded data stays untouched or from riderDefaults with 0 for an absent field. A
 * top-up needs a positive amount with at most two decimals and a transaction id the wallet lacks.
 * It adds the amount to the balance, and freeRides plus earnedRides to the free rides, where count
 * reads text outside one to six digits as 0. Listed transactions are numbered copies, so stored
 * records gain no id or empId.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The backend stand-in's endpoints for wallet, offers, transactions and top-up. Each server keeps
 * the wallets (balance, free rides, transactions) of its employees by "companyCode/empId", starting
 * from stubs/backend/wallet-data.json (system property wallet.data), else from the self-paid
 * riderDefaults; offers are that file's, by company code.
 */
final class WalletEndpoints {
    private WalletEndpoints() {
    }

    static void register(BackendStandIn backend) {
        JsonObject data = BackendStandIn.read(Paths.get(System.getProperty("wallet.data", "stubs/backend/wallet-data.json")));
        Map<String, JsonObject> wallets = backend.wallets;

        backend.endpoints.put("b2CEmployeeApp/getWalletBalance", call -> {
            Object wallet = wallet(backend, data, wallets, call);
            if (!(wallet instanceof JsonObject)) {
                return wallet;
            }
            JsonObject response = new JsonObject();
            response.add("walletBalance", ((JsonObject) wallet).get("walletBalance"));
            response.add("freeRides", ((JsonObject) wallet).get("freeRides"));
            return BackendStandIn.success(response);
        });

        // The client credits the wallet after the payment page reached its success address.
        backend.endpoints.put("b2CEmployeeApp/addWalletBalance", call -> {
            Object found = wallet(backend, data, wallets, call);
            if (!(found instanceof JsonObject)) {
                return found;
            }
            JsonObject wallet = (JsonObject) found;
            String amount = call.get("amount");
            String transactionId = call.get("transactionId");
            if (!amount.matches("[0-9]+(\\.[0-9]{1,2})?") || new BigDecimal(amount).signum() <= 0) {
                return BackendStandIn.failure("Invalid amount");
            }
            if (transactionId.isEmpty()) {
                return BackendStandIn.failure("Transaction id is missing");
            }
            for (JsonElement transaction : wallet.getAsJsonArray("transactions")) {
                if (transactionId.equals(BackendStandIn.str(transaction.getAsJsonObject(), "transactionId"))) {
                    return BackendStandIn.failure("This transaction is already credited");
                }
            }
            int freeRides = count(call.get("freeRides")) + count(call.get("earnedRides"));
            wallet.addProperty("walletBalance", wallet.get("walletBalance").getAsBigDecimal().add(new BigDecimal(amount)));
            wallet.addProperty("freeRides", wallet.get("freeRides").getAsInt() + freeRides);
            JsonObject transaction = new JsonObject();
            transaction.addProperty("transactionId", transactionId);
            transaction.addProperty("performedByID", call.get("empId"));
            transaction.addProperty("cost", new BigDecimal(amount));
            transaction.addProperty("transactionDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            transaction.addProperty("rides", 0);
            transaction.addProperty("freeRides", freeRides);
            transaction.addProperty("transactionAction", 1);
            transaction.addProperty("paymentType", count(call.get("paymentType")));
            wallet.getAsJsonArray("transactions").add(transaction);
            JsonObject response = new JsonObject();
            response.add("walletBalance", wallet.get("walletBalance"));
            response.add("freeRides", wallet.get("freeRides"));
            return BackendStandIn.success(response);
        });

        backend.endpoints.put("scEmployeeApp/getTopUpTransactions", call -> {
            Object wallet = wallet(backend, data, wallets, call);
            if (!(wallet instanceof JsonObject)) {
                return wallet;
            }
            JsonArray list = new JsonArray();
            int id = 0;
            for (JsonElement element : ((JsonObject) wallet).getAsJsonArray("transactions")) {
                JsonObject transaction = element.getAsJsonObject().deepCopy();
                transaction.addProperty("id", ++id);
                transaction.addProperty("empId", call.get("empId"));
                list.add(transaction);
            }
            JsonObject response = new JsonObject();
            response.add("clientId", call.domain.get("clientId"));
            response.addProperty("id", id);
            response.addProperty("companyCode", BackendStandIn.str(call.domain, "code"));
            response.add("transactionList", list);
            return BackendStandIn.success(response);
        });

        // A numeric refId (the offer the push named) narrows the list to that offer.
        backend.endpoints.put("scEmployeeApp/getPaymentOffers", call -> {
            Object wallet = wallet(backend, data, wallets, call);
            if (!(wallet instanceof JsonObject)) {
                return wallet;
            }
            String refId = call.get("refId");
            String code = BackendStandIn.str(call.domain, "code");
            JsonArray list = new JsonArray();
            JsonObject offers = data.getAsJsonObject("offers");
            for (JsonElement offer : offers.has(code) ? offers.getAsJsonArray(code) : new JsonArray()) {
                if (!refId.matches("[0-9]+") || BackendStandIn.str(offer.getAsJsonObject(), "id").equals(refId)) {
                    list.add(offer);
                }
            }
            JsonObject response = new JsonObject();
            response.add("clientId", call.domain.get("clientId"));
            response.addProperty("companyCode", code);
            response.add("offerList", list);
            return BackendStandIn.success(response);
        });
    }

    /** The wallet of the call's empId, made on first use; else the failure or 401 to answer. */
    static Object wallet(BackendStandIn backend, JsonObject data, Map<String, JsonObject> wallets, BackendStandIn.Call call) {
        JsonObject emp = BackendStandIn.person(call.domain, "empId", call.get("empId"));
        Object refused = backend.refuse(call, emp);
        if (refused != null) {
            return refused;
        }
        return wallets.computeIfAbsent(BackendStandIn.key(call, emp), key -> {
            JsonObject seeds = data.getAsJsonObject("wallets");
            if (seeds.has(key)) {
                return seeds.getAsJsonObject(key).deepCopy();
            }
            JsonObject defaults = call.domain.has("riderDefaults") ? call.domain.getAsJsonObject("riderDefaults") : new JsonObject();
            JsonObject wallet = new JsonObject();
            wallet.add("walletBalance", defaults.has("walletBalance") ? defaults.get("walletBalance") : new JsonPrimitive(0));
            wallet.add("freeRides", defaults.has("freeRides") ? defaults.get("freeRides") : new JsonPrimitive(0));
            wallet.add("transactions", new JsonArray());
            return wallet;
        });
    }

    /** A whole count sent as text; anything else counts as 0. */
    static int count(String value) {
        return value.matches("[0-9]{1,6}") ? Integer.parseInt(value) : 0;
    }
}
