/*
 * Holds a single cached SvcEmployee for the app and keeps it in step with the server response,
 * SessionManager and the local database. saveEmployee hands the server's JSON to parseFromJSON,
 * which builds a fresh employee and writes several app-wide settings to SessionManager as it goes.
 * saveEmployee then copies the employee's feature flags into SessionManager according to its type,
 * and stores the employee and any new address rows through the DAOs. init reloads the employee
 * from the database by the session's employee id, and getEmployee calls it lazily. The employee
 * type must already be saved in SessionManager, because both the save and parse paths read it from
 * there.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import android.text.TextUtils;

import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcAnyAddressDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.SvcEmployeeDao;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.AnyAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.SvcEmployee;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public enum EmployeePreference {
    INSTANCE;
    /**
     * Shared by every caller through INSTANCE; replaced on each save, and set by init to whatever
     * the database fetch returns.
     */
    private SvcEmployee employee;

    /**
     * When no employee id is in the session or no row is loaded, this returns null and repeats the
     * database lookup on every call until an employee is found.
     */
    public SvcEmployee getEmployee() {
        if (employee == null)
            init();

        return employee;
    }

    public SvcEmployee saveEmployee(String employeeJSON) throws CabAppWebAPIException {
        // The stored type string must be non-null, since getEmpByCode calls equals on it; any
        // value other than the b2c code takes the non-B2C branch below, UNKNOWN included.
        EmployeeType employeeType = EmployeeType.getEmpByCode(SessionManager.getInstance().getEmployeeType());

        // parseFromJSON also assigns the field itself, so the cached employee is replaced as soon
        // as parsing starts, and put back if the parse fails.
        employee = parseFromJSON(employeeJSON, employeeType);

        // B2C accounts keep only their id and active status in the session; every other type also
        // gets its feature flags and the address-change radius.
        if (employeeType == EmployeeType.B2C) {
            SessionManager.getInstance().saveEmpoyeeId(employee.getEmpId());
            SessionManager.getInstance().saveB2cUserStatus(employee.isActive);
        } else {
            SessionManager.getInstance().saveIsSelfRosterEnabled(employee.isSelfRosterEnabled());
            SessionManager.getInstance().saveIsBusPassEnabled(employee.isBusPassEnabled());
            SessionManager.getInstance().saveNewLocalityEnabled(employee.isNewLocalityEnabled());
            SessionManager.getInstance().saveIsSelfCommutingEnabled(employee.isSelfCommutingDeclarationAllowed());
            SessionManager.getInstance().saveSafeDropAllowed(employee.isSafeDropAllowedForAll);
            SessionManager.getInstance().saveB2BEmpoyeeId(employee.getEmpId());
            SessionManager.getInstance().saveChangeAddressAllowed(employee.isChangeAddressAllowed(), employee.getRaidus());
            SessionManager.getInstance().saveB2bUserStatus(employee.isActive);
            // This replaces the CompanyCode read from the JSON, so non-B2C employees are stored
            // with the session's client code.
            employee.setCompanyCode(SessionManager.getInstance().getClientCode());
        }

        SvcEmployeeDao employeeDao = new SvcEmployeeDao(SCApplication.mContext);
        // Runs after the company code is set above, because the existence check is given the
        // finished employee object.
        if (employeeDao.checkIfExistCompanyCode(employee, DBHelper.getInstance()))
            employeeDao.update(employee, true, DBHelper.getInstance());
        else
            employeeDao.add(employee, DBHelper.getInstance());

        EmployeeType.getEmployeeType();
        SvcAnyAddressDao anyAddressDao = new SvcAnyAddressDao(SCApplication.mContext);
        // An id of -1 is the default parseFromJSON sets when HomeAddressId is missing or not an
        // int, and then no home row is written; an address the DAO already reports as existing is
        // left as is, so its addressType is not reset to 0.
        if (employee.homeAddressId != -1) {
            if (!anyAddressDao.checkIfExist(employee.homeAddress, DBHelper.getInstance())) {
                employee.homeAddress.addressType = 0;
                anyAddressDao.add(employee.homeAddress, DBHelper.getInstance());
            }
        }
        // Type 1 overrides the 11 that parseFromJSON set on this object, but only when the DAO
        // reports no existing row; parseFromJSON has already passed the same object to add once.
        if (employee.branchOfficeId != -1) {
            if (!anyAddressDao.checkIfExist(employee.b2cOfficeAddress, DBHelper.getInstance())) {
                employee.b2cOfficeAddress.addressType = 1;
                anyAddressDao.add(employee.b2cOfficeAddress, DBHelper.getInstance());
            }
        }

        return employee;
    }

    public void init() throws CabAppWebAPIException {
        // With no employee id in the session, the cached employee is left untouched.
        if (!TextUtils.isEmpty(SessionManager.getInstance().getEmployeeId())) {
            SvcEmployeeDao employeeDao = new SvcEmployeeDao(SCApplication.mContext);
            ArrayList employeeFilterList = new ArrayList<>();
            // Looks up the row whose empId column equals the session's employee id.
            employeeFilterList.add(new LookUpOrUpdateVO(false, "empId", "=", SessionManager.getInstance().getEmployeeId() + "", false, 2));
            employee = employeeDao.fetch(employeeFilterList, DBHelper.getInstance());

            if (employee != null) {
                EmployeeType employeeType = EmployeeType.getEmployeeType();
                // Only B2C employees get their address objects attached from the address table;
                // for other types this method does not set homeAddress or b2cOfficeAddress.
                if (employeeType == EmployeeType.B2C) {
                    SvcAnyAddressDao anyAddressDao = new SvcAnyAddressDao(SCApplication.mContext);

                    ArrayList anyFilterListHome = new ArrayList<>();
                    // The home and branch office ids stored with the employee row are the keys
                    // into the address table.
                    anyFilterListHome.add(new LookUpOrUpdateVO(false, "addressId", "=", employee.homeAddressId + "", false, 2));
                    employee.homeAddress = anyAddressDao.fetch(anyFilterListHome, DBHelper.getInstance());

                    ArrayList anyFilterListOffice = new ArrayList<>();
                    anyFilterListOffice.add(new LookUpOrUpdateVO(false, "addressId", "=", employee.branchOfficeId + "", false, 2));
                    employee.b2cOfficeAddress = anyAddressDao.fetch(anyFilterListOffice, DBHelper.getInstance());
                }
            }
        }
    }


    /**
     * Builds a fresh SvcEmployee from the server response. Required keys (employeeData, empId,
     * name, mobile, gender and the type-specific ones) throw JSONException when missing, which
     * puts the previous employee back and rethrows it as CabAppWebAPIException, while most flags
     * fall back to a default instead. SessionManager values and address rows written before a
     * failure stay written.
     */
    private SvcEmployee parseFromJSON(String customerDetail, EmployeeType employeeType) {

        SvcEmployee previousEmployee = employee;
        employee = new SvcEmployee();
        try {
            JSONObject jo = new JSONObject(customerDetail);
            JSONObject employeeData = jo.getJSONObject("employeeData");

            // Bus pass details are optional, but once the object is non-empty every one of its
            // eleven keys must be present, or the whole parse fails.
            if (employeeData.has("empBusPassDetails")) {
                JSONObject jObjemp = employeeData.getJSONObject("empBusPassDetails");

                if (jObjemp.length() > 0) {

                    String shiftTime = jObjemp.getString("shiftTime");
                    employee.setBusPassShift(shiftTime);
                    String busPassNo = jObjemp.getString("busPassNo");
                    employee.setBusPassNo(busPassNo);
                    String slab = jObjemp.getString("slab");
                    employee.setBusPassSlab(slab);
                    String nodalWP = jObjemp.getString("nodalWP");
                    employee.setBusPassPickupPoint(nodalWP);
                    String routeId = jObjemp.getString("routeId");
                    employee.setBusPassRouteId(routeId);
                    String startDate = jObjemp.getString("startDate");
                    employee.setBusPassStartDate(startDate);
                    String endDate = jObjemp.getString("endDate");
                    employee.setBusPassEndDate(endDate);
                    String logoPath = jObjemp.getString("busPassLogo");
                    employee.setBusPassLogo(logoPath);
                    String issuedBy = jObjemp.getString("issuedBy");
                    employee.setIncharge(issuedBy);
                    String signatureLogo = jObjemp.getString("signatureLogo");
                    employee.setSignatureLogo(signatureLogo);
                    String dropShift = jObjemp.getString("dropShift");
                    employee.setBusPassDropShift(dropShift);
                }
            }
            // App version data is read from the top-level object, not from employeeData, and goes
            // straight to the session.
            if (jo.has("empAppVersion")) {
                String empAppVersion = jo.getString("empAppVersion");
                SessionManager.getInstance().saveEmpAppVersion(empAppVersion);
            }

            if (jo.has("empAppVersionUpdateMessage")) {
                String empAppVersionUpdateMessage = jo.getString("empAppVersionUpdateMessage");
                SessionManager.getInstance().saveEmpAppUpdateMessage(empAppVersionUpdateMessage);
            }

            if (jo.has("isMandatoryToUpdateEmpApp")) {
                String isMandatoryToUpdateEmpApp = jo.getString("isMandatoryToUpdateEmpApp");
                SessionManager.getInstance().saveEmpAppUpdateMandatory(isMandatoryToUpdateEmpApp);
            }

            // Stored as the raw string; it is not converted to a number here.
            if (employeeData.has("empAppLocationUpdateDurationInSeconds")) {
                String empAppLocationUpdateInSeconds = employeeData.getString("empAppLocationUpdateDurationInSeconds");
                SessionManager.getInstance().saveEmpAppLocationUpdateInSeconds(empAppLocationUpdateInSeconds);
            }

            if (employeeData.has("branchCode")) {
                String branchCode = employeeData.getString("branchCode");
                employee.setBranchCode(branchCode);
            }

            // empId, name and mobile are required for every employee type.
            String id = employeeData.getString("empId");
            employee.setEmpId(id);
            String name = employeeData.getString("name");
            employee.setName(name);
            String mobile = employeeData.getString("mobile");
            employee.setMobile(mobile);


            if (jo.has("helpLineNo")) {
                String helpLineNo = jo.getString("helpLineNo");
                employee.setHelplineNumber(helpLineNo);
            }

            if (employeeData.has("email")) {
                String email = employeeData.getString("email");
                employee.setEmail(email);
            }

            try {
                // The session always gets an address id: the parsed value, or -1 when the key is
                // absent or cannot be read as a long.
                if (employeeData.has("empAddressId")) {
                    long empAddressId = employeeData.getLong("empAddressId");
                    employee.setEmpAddressId(empAddressId);
                    SessionManager.getInstance().saveCurrentEmpAddressId(employee.getEmpAddressId());
                } else {
                    SessionManager.getInstance().saveCurrentEmpAddressId(-1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                SessionManager.getInstance().saveCurrentEmpAddressId(-1);
            }

            try {
                // Each feature flag from here on defaults to false when it is missing or not a
                // boolean, so a response without the flag leaves that feature off.
                employee.setSelfRosterEnabled(employeeData.getBoolean("isSelfRosterEnabled"));
            } catch (Exception e) {
                e.printStackTrace();
                employee.setSelfRosterEnabled(false);
            }

            try {
                employee.setBusPassEnabled(employeeData.getBoolean("isBusPassEnabled"));
            } catch (Exception e) {
                e.printStackTrace();
                employee.setBusPassEnabled(false);
            }

            try {
                employee.setNewLocalityEnabled(employeeData.getBoolean("isNewLocalityEnabled"));
            } catch (Exception e) {
                e.printStackTrace();
                employee.setNewLocalityEnabled(false);
            }

            try {
                // Unlike the neighbouring flags, this one is written only when present, and a
                // value that cannot be read as a boolean stores true rather than false.
                if (employeeData.has("isAddressChangeAllow")) {
                    SessionManager.getInstance().saveAllowAddressChangeEnabled(employeeData.getBoolean("isAddressChangeAllow"));
                }
            } catch (Exception e) {
                SessionManager.getInstance().saveAllowAddressChangeEnabled(true);
            }

            try {
                employee.setSelfCommutingDeclarationAllowed(employeeData.getBoolean("isSelfCommutingDeclarationAllowed"));
            } catch (Exception e) {
                e.printStackTrace();
                employee.setSelfCommutingDeclarationAllowed(false);
            }

            try {
                employee.setSafeDropAllowedForAll(employeeData.getBoolean("isSafeDropAllowedForAll"));
            } catch (Exception e) {
                e.printStackTrace();
                employee.setSafeDropAllowedForAll(false);
            }

            try {
                employee.setChangeAddressAllowed(employeeData.getBoolean("isChangeAddressAllowed"));
            } catch (Exception e) {
                e.printStackTrace();
                employee.setChangeAddressAllowed(false);
            }

            try {
                // A missing or non-integer radius becomes 2.
                employee.setRaidus(employeeData.getInt("addressChangeRadius"));
            } catch (Exception e) {
                e.printStackTrace();
                employee.setRaidus(2);
            }

            try {
                // The token is saved only when present; a failed read is ignored and leaves the
                // stored token as it was.
                if (employeeData.has("authToken")) {
                    String authToken = employeeData.getString("authToken");
                    SessionManager.getInstance().saveAuthToken(authToken);
                }
            } catch (Exception e) {
            }

            try {
                // If isActive is missing or unreadable, the flag keeps the value a new SvcEmployee
                // starts with.
                employee.isActive = employeeData.getBoolean("isActive");
            } catch (Exception e) {
            }

            try {
                if (employeeData.has("isEmpAppCallPatchEnabled")) {
                    boolean isEmpAppCallPatchEnabled = employeeData.getBoolean("isEmpAppCallPatchEnabled");
                    SessionManager.getInstance().saveIsEmpAppCallPatchEnabled(isEmpAppCallPatchEnabled);
                }
            } catch (Exception e) {

            }

            // gender is required for every employee type.
            String gender = employeeData.getString("gender");
            employee.setGender(gender);

            // The branch follows the type saved in the session: B2B and B2C read structured
            // address data, and any other type (UNKNOWN) reads the flat layout in the else branch.
            EmployeeType empType = EmployeeType.getEmployeeType();

            if (empType == EmployeeType.B2C || empType == EmployeeType.B2B) {

                String address = employeeData.getString("address");
                employee.setAddress(address);
                SvcAnyAddressDao anyAddressDao = new SvcAnyAddressDao(SCApplication.mContext);
                // Overwritten a few lines below by the required CompanyCode, which is then saved
                // to the session.
                employee.setCompanyCode(SessionManager.getInstance().getClientCode());

                JSONObject officeAddress = null;

                if (employeeData.has("officeAddress"))
                    officeAddress = employeeData.getJSONObject("officeAddress");

                // A -1 for BranchOfficeId or HomeAddressId tells saveEmployee not to store that
                // address.
                try {
                    int BranchOfficeId = employeeData.getInt("BranchOfficeId");
                    employee.setBranchOfficeId(BranchOfficeId);
                } catch (Exception e) {
                    employee.setBranchOfficeId(-1);
                }

                try {
                    int HomeAddressId = employeeData.getInt("HomeAddressId");
                    employee.setHomeAddressId(HomeAddressId);
                } catch (Exception e) {
                    employee.setHomeAddressId(-1);
                }

                String companyCode = employeeData.getString("CompanyCode");
                employee.setCompanyCode(companyCode);

                SessionManager.getInstance().saveCompanyCode(employee.getCompanyCode());

                // ClientId falls back to -1, travellingTime to 0, and isTerminated and
                // validateVehicleNo to false.
                try {
                    int ClientId = employeeData.getInt("ClientId");
                    employee.setClientId(ClientId);
                } catch (Exception e) {
                    employee.setClientId(-1);
                }

                try {
                    int travellingTime = employeeData.getInt("travellingTime");
                    employee.setTravellingTime(travellingTime);
                } catch (Exception e) {
                    employee.setTravellingTime(0);
                }
                try {
                    boolean isTerminated = employeeData.getBoolean("isTerminated");
                    employee.setTerminated(isTerminated);
                } catch (Exception e) {
                    employee.setTerminated(false);
                }
                try {
                    boolean validateVehicleNo = employeeData.getBoolean("validateVehicleNo");
                    employee.setValidateVehicleNo(validateVehicleNo);
                } catch (Exception e) {
                    employee.setValidateVehicleNo(false);
                }

                // A missing or empty officeAddress leaves b2cOfficeAddress unset; inside it only
                // cityId is optional (-1), and every other key must be present.
                if (officeAddress != null && officeAddress.length() != 0) {
                    AnyAddress anyOfficeAddress = new AnyAddress();
                    int addressId = officeAddress.getInt("addressId");
                    anyOfficeAddress.addressId = addressId;
                    anyOfficeAddress.addressType = 11;
                    try {
                        anyOfficeAddress.cityId = officeAddress.getInt("cityId");
                    } catch (Exception e) {
                        anyOfficeAddress.cityId = -1;
                    }
                    anyOfficeAddress.areaId = officeAddress.getInt("areaId");
                    anyOfficeAddress.clientId = officeAddress.getInt("clientId");
                    anyOfficeAddress.wayPointId = officeAddress.getInt("wayPointId");
                    anyOfficeAddress.routeId = officeAddress.getInt("routeId");
                    anyOfficeAddress.name = officeAddress.getString("name");
                    anyOfficeAddress.description = officeAddress.getString("description");
                    anyOfficeAddress.address1 = officeAddress.getString("address1");
                    anyOfficeAddress.address2 = officeAddress.getString("address2");
                    anyOfficeAddress.landmark = officeAddress.getString("landmark");
                    anyOfficeAddress.latitude = officeAddress.getString("latitude");
                    anyOfficeAddress.longitude = officeAddress.getString("longitude");
                    anyOfficeAddress.locality = officeAddress.getString("locality");

                    try {
                        // pincode and zoneid arrive as strings; a non-numeric value such as ""
                        // becomes 0, while a missing key still throws JSONException and fails the
                        // parse.
                        anyOfficeAddress.pincode = Long.parseLong(officeAddress.getString("pincode"));
                    } catch (NumberFormatException e) {
                        anyOfficeAddress.pincode = 0;
                    }
                    try {
                        anyOfficeAddress.zoneid = Long.parseLong(officeAddress.getString("zoneid"));
                    } catch (NumberFormatException e) {
                        anyOfficeAddress.zoneid = 0;
                    }

                    employee.setB2cOfficeAddress(anyOfficeAddress);
                    // The office row goes to the database here, while the employee itself is saved
                    // only later by saveEmployee.
                    anyAddressDao.add(anyOfficeAddress, DBHelper.getInstance());
                }

                // homeAddress is required for B2B and B2C, but each field inside it is read
                // leniently through getInt and getString.
                JSONObject homeAddress = employeeData.getJSONObject("homeAddress");

                if (homeAddress.length() != 0) {
                    AnyAddress anyHomeAddress = new AnyAddress();
                    anyHomeAddress.addressId = getInt(homeAddress, "addressId", -1);
                    anyHomeAddress.addressType = getInt(homeAddress, "addressType", -1);
                    anyHomeAddress.cityId = getInt(homeAddress, "cityId", -1);
                    anyHomeAddress.clientId = getInt(homeAddress, "clientId", -1);
                    anyHomeAddress.wayPointId = getInt(homeAddress, "wayPointId", -1);
                    anyHomeAddress.routeId = getInt(homeAddress, "routeId", -1);
                    anyHomeAddress.name = getString(homeAddress, "name", "");
                    anyHomeAddress.description = getString(homeAddress, "description", "");
                    anyHomeAddress.address1 = getString(homeAddress, "address1", "");
                    anyHomeAddress.address2 = getString(homeAddress, "address2", "");
                    anyHomeAddress.landmark = getString(homeAddress, "landmark", "");
                    anyHomeAddress.latitude = getString(homeAddress, "latitude", "");
                    anyHomeAddress.longitude = getString(homeAddress, "longitude", "");
                    anyHomeAddress.locality = getString(homeAddress, "locality", "");

                    try {
                        // A missing pincode falls back to "000", which parses to 0.
                        anyHomeAddress.pincode = Long.parseLong(getString(homeAddress, "pincode", "000"));
                    } catch (NumberFormatException e) {
                        anyHomeAddress.pincode = 0;
                    }
                    try {
                        anyHomeAddress.zoneid = Long.parseLong(getString(homeAddress, "zoneid", "0"));
                        getString(homeAddress, "zoneid", "0");
                    } catch (NumberFormatException e) {
                        anyHomeAddress.zoneid = 0;
                    }
                    employee.setHomeAddress(anyHomeAddress);
                }
            } else {

                // In this layout address is an object whose address1 becomes the employee address,
                // while homeAddress is a plain string.
                JSONObject homeAddress = employeeData.getJSONObject("address");
                String address = homeAddress.getString("address1");
                employee.setAddress(address);

                String emergencyContactMobile = employeeData.getString("emergencyContactMobile");
                employee.setEmergencyContact(emergencyContactMobile);

                String branchOffice = employeeData.getString("branchOffice");
                employee.setOfficeAddress(branchOffice);

                employee.setCompanyCode(SessionManager.getInstance().getClientCode());

                AnyAddress anyHomeAddress = new AnyAddress();
                anyHomeAddress.companyCode = SessionManager.getInstance().getClientCode();

                // An empty latitude stores "-180" for both coordinates; longitude is read only
                // when latitude is non-empty.
                if (!employeeData.getString("latitude").equals("")) {
                    anyHomeAddress.latitude = employeeData.getString("latitude");
                    anyHomeAddress.longitude = employeeData.getString("longitude");
                } else {
                    anyHomeAddress.latitude = "-180";
                    anyHomeAddress.longitude = "-180";
                }

                // Every id on this home address is filled with -5.
                anyHomeAddress.addressId = -5;
                anyHomeAddress.addressType = -5;
                anyHomeAddress.clientId = -5;
                anyHomeAddress.wayPointId = -5;
                anyHomeAddress.routeId = -5;
                anyHomeAddress.cityId = -5;
                anyHomeAddress.address1 = employeeData.getString("homeAddress");
                employee.setHomeAddress(anyHomeAddress);
            }

        } catch (JSONException e) {
            // Only JSONException leads here; NumberFormatException from the pincode and zoneid
            // parses is caught where it happens.
            employee = previousEmployee;
            throw new CabAppWebAPIException(e);
        }

        return employee;
    }

    /**
     * Returns defaultValue when the key is absent or its value cannot be read as an int, e.g.
     * getInt({}, "cityId", -1) gives -1.
     */
    private int getInt(JSONObject jsonObject, String name, int defaultValue) throws JSONException {
        int data = defaultValue;

        try {
            if (jsonObject.has(name))
                data = jsonObject.getInt(name);
        } catch (JSONException e) {
            // do nothing
        }

        return data;
    }

    /**
     * Same lenient read for strings, returning defaultValue when the key is absent or the read
     * fails.
     */
    private String getString(JSONObject jsonObject, String name, String defaultValue) throws JSONException {
        String data = defaultValue;

        try {
            if (jsonObject.has(name))
                data = jsonObject.getString(name);
        } catch (JSONException e) {
            // do nothing
        }

        return data;
    }
}
