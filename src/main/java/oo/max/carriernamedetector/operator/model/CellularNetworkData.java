/*
 * Value object holding one cellular-network snapshot: operator codes and names for the current
 * network and the SIM, two roaming flags and the time of capture. Outside its package, instances
 * come only from the nested builder, because the constructor is package-private. The builder's
 * setters record values and return the builder for chaining. build() passes them to a new
 * instance, and any field never set stays null or false. The Date reference is stored and returned
 * as given, so mutating it later changes the snapshot.
 */
package oo.max.carriernamedetector.operator.model;

import java.util.Date;

public class CellularNetworkData {
    private final String currentOperatorCode;
    private final String currentOperatorName;
    private final String simOperatorCode;
    private final String simOperatorName;
    private final boolean roamingEnabled;
    private final boolean roamingActive;
    /**
     * Time of capture; CellularNetworkDataPrinter formats it as HH:mm:ss.
     */
    private final Date updateDate;

    CellularNetworkData(String currentOperatorCode, String currentOperatorName,
                        String simOperatorCode, String simOperatorName,
                        boolean roamingEnabled, boolean roamingActive, Date updateDate) {
        this.currentOperatorCode = currentOperatorCode;
        this.currentOperatorName = currentOperatorName;
        this.simOperatorCode = simOperatorCode;
        this.simOperatorName = simOperatorName;
        this.roamingEnabled = roamingEnabled;
        this.roamingActive = roamingActive;
        this.updateDate = updateDate;
    }

    public String getCurrentOperatorCode() {
        return this.currentOperatorCode;
    }

    public String getCurrentOperatorName() {
        return this.currentOperatorName;
    }

    public String getSimOperatorCode() {
        return this.simOperatorCode;
    }

    public String getSimOperatorName() {
        return this.simOperatorName;
    }

    public boolean isRoamingEnabled() {
        return this.roamingEnabled;
    }

    public boolean isRoamingActive() {
        return this.roamingActive;
    }

    public Date getUpdateDate() {
        return this.updateDate;
    }

    /**
     * Each call returns a new, empty builder, so one snapshot's values never carry into the next.
     */
    public static CellularNetworkDataBuilder builder() {
        return new CellularNetworkDataBuilder();
    }

    /**
     * Holds plain mutable fields with no synchronization. Setters may be called in any order and
     * repeated, and the last value set wins.
     */
    public static class CellularNetworkDataBuilder {
        private String currentOperatorCode;
        private String currentOperatorName;
        private String simOperatorCode;
        private String simOperatorName;
        /**
         * Both booleans default to false, so a snapshot built without the roaming setters reports
         * roaming as disabled and inactive.
         */
        private boolean roamingEnabled;
        private boolean roamingActive;
        private Date updateDate;

        CellularNetworkDataBuilder() {
        }

        public CellularNetworkDataBuilder currentOperatorCode(String currentOperatorCode) {
            this.currentOperatorCode = currentOperatorCode;
            return this;
        }

        public CellularNetworkDataBuilder currentOperatorName(String currentOperatorName) {
            this.currentOperatorName = currentOperatorName;
            return this;
        }

        public CellularNetworkDataBuilder roamingActive(boolean roamingActive) {
            this.roamingActive = roamingActive;
            return this;
        }

        public CellularNetworkDataBuilder roamingEnabled(boolean roamingEnabled) {
            this.roamingEnabled = roamingEnabled;
            return this;
        }

        public CellularNetworkDataBuilder simOperatorCode(String simOperatorCode) {
            this.simOperatorCode = simOperatorCode;
            return this;
        }

        public CellularNetworkDataBuilder simOperatorName(String simOperatorName) {
            this.simOperatorName = simOperatorName;
            return this;
        }

        /**
         * Only the builder overrides toString; a built CellularNetworkData keeps Object's default.
         * With nothing set, this prints currentOperatorCode=null and the other strings as null,
         * both roaming flags as false and updateDate=null.
         */
        public String toString() {
            return "CellularNetworkData.CellularNetworkDataBuilder(currentOperatorCode=" + this.currentOperatorCode + ", currentOperatorName=" + this.currentOperatorName + ", simOperatorCode=" + this.simOperatorCode + ", simOperatorName=" + this.simOperatorName + ", roamingEnabled=" + this.roamingEnabled + ", roamingActive=" + this.roamingActive + ", updateDate=" + this.updateDate + ")";
        }

        public CellularNetworkDataBuilder updateDate(Date updateDate) {
            this.updateDate = updateDate;
            return this;
        }

        public CellularNetworkData build() {
            // Arguments must follow the constructor's order, where roamingEnabled comes before
            // roamingActive. The setters list them the other way round. Both are boolean, so
            // swapping them would compile and silently mix up the two flags.
            return new CellularNetworkData(this.currentOperatorCode, this.currentOperatorName, this.simOperatorCode, this.simOperatorName, this.roamingEnabled, this.roamingActive, this.updateDate);
        }

    }
}
