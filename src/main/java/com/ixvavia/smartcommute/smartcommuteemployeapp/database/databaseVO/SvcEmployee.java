/*
 * Employee profile record holding contact details, company and client ids, branch and address ids,
 * commute settings, feature switches, bus pass data and two nested AnyAddress objects. Most fields
 * are public and also have a getter/setter pair that reads or writes them unchanged, so the two
 * routes share one value. isTerminated is private and reachable only through isTerminated() and
 * setTerminated. The boolean switches use is-prefixed getters and setters without the prefix; for
 * example, setSelfRosterEnabled writes isSelfRosterEnabled. No setter validates, copies or
 * converts its argument.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

public class SvcEmployee {

    public String empId;
    public String name;
    public String mobile;
    public String email;
    public String gender;
    public String address;
    public String officeAddress;
    public String helplineNumber;
    public String emergencyContact;
    public String incharge;
    public String branchCode;
    public int id;
    /**
     * Starts at -1 and has no accessor, so code reads and writes it only as a field.
     */
    public int SvcStatus = -1;
    /**
     * raidus and travellingTime are plain ints with no unit given here, and both start at 0.
     */
    public int raidus;
    public int travellingTime;
    /**
     * The boolean switches start false; only isActive, further down, starts true.
     */
    public boolean validateVehicleNo;
    public boolean isChangeAddressAllowed;
    public boolean isSafeDropAllowedForAll;
    public boolean isSelfRosterEnabled;
    public boolean isBusPassEnabled;
    public boolean isNewLocalityEnabled;

    /**
     * branchOfficeId and homeAddressId start at -1, while empAddressId has no initializer and
     * starts at 0.
     */
    public long branchOfficeId = -1;
    public long empAddressId;
    public long homeAddressId = -1;

    /**
     * clientId and cityId start at -1 and companyCode starts empty, so a new object holds these
     * values rather than 0 or null.
     */
    public long clientId = -1;
    public long cityId = -1;
    public String companyCode = "";
    public boolean isActive = true;
    /**
     * Private, unlike the other switches; only isTerminated() and setTerminated reach it, and it
     * starts false.
     */
    private boolean isTerminated;

    public boolean isSelfCommutingDeclarationAllowed;
    /**
     * The bus pass dates, logos, slab, number, shifts, route and pickup point are strings with no
     * format check here, and all start as null.
     */
    public String busPassEndDate;
    public String busPassStartDate;
    public String busPassLogo;
    public String companyLogo;
    public String signatureLogo;
    public String busPassSlab;
    public String busPassNo;
    public String busPassShift;
    public String busPassRouteId;
    public String busPassPickupPoint;
    public String busPassDropShift;
    /**
     * These nested addresses start as null. Their getters return the stored object itself, so
     * changes made through a returned AnyAddress show up in this employee.
     */
    public AnyAddress b2cOfficeAddress;
    public AnyAddress homeAddress;



    public String getIncharge() {
        return incharge;
    }

    public void setIncharge(String incharge) {
        this.incharge = incharge;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBusPassDropShift() {
        return busPassDropShift;
    }

    public void setBusPassDropShift(String busPassDropShift) {
        this.busPassDropShift = busPassDropShift;
    }

    /**
     * The matching setter is setSafeDropAllowedForAll, without the is prefix.
     */
    public boolean isSafeDropAllowedForAll() {
        return isSafeDropAllowedForAll;
    }

    /**
     * The parameter name differs from the field, so the field is assigned without this.
     */
    public void setSafeDropAllowedForAll(boolean safeDropAllowedForAll) {
        isSafeDropAllowedForAll = safeDropAllowedForAll;
    }

    public String getBusPassLogo() {
        return busPassLogo;
    }

    public void setBusPassLogo(String busPassLogo) {
        this.busPassLogo = busPassLogo;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getSignatureLogo() {
        return signatureLogo;
    }

    public void setSignatureLogo(String signatureLogo) {
        this.signatureLogo = signatureLogo;
    }

    public String getBusPassStartDate() {
        return busPassStartDate;
    }

    public void setBusPassStartDate(String busPassStartDate) {
        this.busPassStartDate = busPassStartDate;
    }

    public String getBusPassEndDate() {
        return busPassEndDate;
    }

    public void setBusPassEndDate(String busPassEndDate) {
        this.busPassEndDate = busPassEndDate;
    }

    public String getBusPassSlab() {
        return busPassSlab;
    }

    public void setBusPassSlab(String busPassSlab) {
        this.busPassSlab = busPassSlab;
    }

    public String getBusPassNo() {
        return busPassNo;
    }

    public void setBusPassNo(String busPassNo) {
        this.busPassNo = busPassNo;
    }

    public String getBusPassShift() {
        return busPassShift;
    }

    public void setBusPassShift(String busPassShift) {
        this.busPassShift = busPassShift;
    }

    public String getBusPassRouteId() {
        return busPassRouteId;
    }

    public void setBusPassRouteId(String busPassRouteId) {
        this.busPassRouteId = busPassRouteId;
    }

    public String getBusPassPickupPoint() {
        return busPassPickupPoint;
    }

    public void setBusPassPickupPoint(String busPassPickupPoint) {
        this.busPassPickupPoint = busPassPickupPoint;
    }

    public int getTravellingTime() {
        return travellingTime;
    }

    public void setTravellingTime(int travellingTime) {
        this.travellingTime = travellingTime;
    }

    /**
     * Uses a get prefix, unlike the is-prefixed getters of the other boolean switches.
     */
    public boolean getValidateVehicleNo() {
        return validateVehicleNo;
    }

    public void setValidateVehicleNo(boolean validateVehicleNo) {
        this.validateVehicleNo = validateVehicleNo;
    }


    public int getRaidus() {
        return raidus;
    }

    public void setRaidus(int raidus) {
        this.raidus = raidus;
    }

    /**
     * The method and the field share the name isChangeAddressAllowed; Java keeps methods and
     * fields in separate namespaces, so both compile.
     */
    public boolean isChangeAddressAllowed() {
        return isChangeAddressAllowed;
    }

    public void setChangeAddressAllowed(boolean changeAddressAllowed) {
        isChangeAddressAllowed = changeAddressAllowed;
    }

    public boolean isSelfRosterEnabled() {
        return isSelfRosterEnabled;
    }

    public void setSelfRosterEnabled(boolean selfRosterEnabled) {
        isSelfRosterEnabled = selfRosterEnabled;
    }

    public boolean isBusPassEnabled() {
        return isBusPassEnabled;
    }

    public void setBusPassEnabled(boolean busPassEnabled) {
        isBusPassEnabled = busPassEnabled;
    }

    public boolean isNewLocalityEnabled() {
        return isNewLocalityEnabled;
    }

    public void setNewLocalityEnabled(boolean newLocalityEnabled) {
        isNewLocalityEnabled = newLocalityEnabled;
    }

    /**
     * Returns 0 until set, because empAddressId has no initializer.
     */
    public long getEmpAddressId() {
        return empAddressId;
    }

    public void setEmpAddressId(long empAddressId) {
        this.empAddressId = empAddressId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmpId() {
        return empId;
    }

    /**
     * Returns the stored reference, possibly null; no copy is made.
     */
    public AnyAddress getB2cOfficeAddress() {
        return b2cOfficeAddress;
    }

    public void setB2cOfficeAddress(AnyAddress b2cOfficeAddress) {
        this.b2cOfficeAddress = b2cOfficeAddress;
    }

    public AnyAddress getHomeAddress() {
        return homeAddress;
    }

    /**
     * Stores the caller's object by reference, so later edits by the caller change this employee's
     * home address; homeAddressId is a separate long and is left unchanged.
     */
    public void setHomeAddress(AnyAddress homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Returns -1 until set.
     */
    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    /**
     * Returns -1 until set; nothing here ties it to homeAddress.addressId.
     */
    public long getHomeAddressId() {
        return homeAddressId;
    }

    public void setHomeAddressId(long homeAddressId) {
        this.homeAddressId = homeAddressId;
    }

    public long getBranchOfficeId() {
        return branchOfficeId;
    }

    public void setBranchOfficeId(long branchOfficeId) {
        this.branchOfficeId = branchOfficeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the address text, which is separate from the homeAddress object.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    /**
     * Returns the officeAddress text, which is separate from the b2cOfficeAddress object.
     */
    public String getOfficeAddress() {
        return officeAddress;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public String getHelplineNumber() {
        return helplineNumber;
    }

    public void setHelplineNumber(String helplineNumber) {
        this.helplineNumber = helplineNumber;
    }

    /**
     * The only way to read the private flag; returns false until setTerminated(true) runs.
     */
    public boolean isTerminated() {
        return isTerminated;
    }

    public void setTerminated(boolean terminated) {
        isTerminated = terminated;
    }

    /**
     * The field has no initializer, so this returns false until it is set.
     */
    public boolean isSelfCommutingDeclarationAllowed() {
        return isSelfCommutingDeclarationAllowed;
    }

    public void setSelfCommutingDeclarationAllowed(boolean selfCommutingDeclarationAllowed) {
        isSelfCommutingDeclarationAllowed = selfCommutingDeclarationAllowed;
    }
}
