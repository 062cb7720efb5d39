/*
 * Read-only medicine record with ID, producer ID, plain, hidden and product names, inventory
 * state, norms, producer and unit. It exposes only getters, has no constructor or setters, and is
 * not Parcelable.
 */
package com.brabelor.library.model.clinics.medicine;

public class MedicineNewInfo {
    private String HideName;
    private long ID;
    private String InventoryState;
    private long MedicineProducerID;
    private String Name;
    private String Norms;
    private String Producer;
    private String ProductName;
    private String Unit;

    public String getHideName() {
        return HideName;
    }

    public long getID() {
        return ID;
    }

    public String getInventoryState() {
        return InventoryState;
    }

    public long getMedicineProducerID() {
        return MedicineProducerID;
    }

    public String getName() {
        return Name;
    }

    public String getNorms() {
        return Norms;
    }

    public String getProducer() {
        return Producer;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getUnit() {
        return Unit;
    }
}
