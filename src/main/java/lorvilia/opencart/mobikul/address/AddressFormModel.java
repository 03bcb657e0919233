/*
 * Holds the text of an address form as an observable model for Android data binding. Every field
 * starts as an empty string, the @Bindable getters expose values to layouts, and each setter first
 * rejects null, then stores the value, then notifies observers under a fixed property id so bound
 * views re-read it.
 */
package lorvilia.opencart.mobikul.address;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import kotlin.jvm.internal.Intrinsics;

public final class AddressFormModel extends BaseObservable {
    /**
     * Fields start as "" rather than null, so a getter called before any setter returns an empty
     * string.
     */
    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private String telephone = "";
    private String fax = "";
    private String company = "";
    private String address1 = "";
    private String address2 = "";
    private String city = "";
    private String zip = "";
    private String countryName = "";
    private String stateName = "";

    @Bindable("firstName")
    public final String getFirstName() {
        return this.firstName;
    }

    @Bindable("lastName")
    public final String getLastName() {
        return this.lastName;
    }

    @Bindable("email")
    public final String getEmail() {
        return this.email;
    }

    @Bindable("telephone")
    public final String getTelephone() {
        return this.telephone;
    }

    @Bindable("fax")
    public final String getFax() {
        return this.fax;
    }

    @Bindable("company")
    public final String getCompany() {
        return this.company;
    }

    @Bindable("address1")
    public final String getAddress1() {
        return this.address1;
    }

    @Bindable("address2")
    public final String getAddress2() {
        return this.address2;
    }

    @Bindable("city")
    public final String getCity() {
        return this.city;
    }

    @Bindable("zip")
    public final String getZip() {
        return this.zip;
    }

    // The numbers passed to notifyPropertyChanged are the generated binding property ids.
    public final void setAddress1(String address1) {
        // Throws before assigning when address1 is null, so the field keeps its previous value and
        // no notification is sent.
        Intrinsics.checkParameterIsNotNull(address1, "address1");
        this.address1 = address1;
        // Notifying only after the assignment means observers that re-read getAddress1 get the new
        // value; notifying earlier would show the old text.
        this.notifyPropertyChanged(1);
    }

    public final void setAddress2(String address2) {
        Intrinsics.checkParameterIsNotNull(address2, "address2");
        this.address2 = address2;
        this.notifyPropertyChanged(2);
    }

    public final void setCity(String city) {
        Intrinsics.checkParameterIsNotNull(city, "city");
        this.city = city;
        this.notifyPropertyChanged(3);
    }

    public final void setCompany(String company) {
        Intrinsics.checkParameterIsNotNull(company, "company");
        this.company = company;
        this.notifyPropertyChanged(4);
    }

    /**
     * Stores into the countryName field and signals id 6; callers must use the setCoutryName
     * spelling.
     */
    public final void setCoutryName(String coutryName) {
        Intrinsics.checkParameterIsNotNull(coutryName, "coutryName");
        this.countryName = coutryName;
        this.notifyPropertyChanged(6);
    }

    public final void setEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        this.email = email;
        this.notifyPropertyChanged(8);
    }

    public final void setFax(String fax) {
        Intrinsics.checkParameterIsNotNull(fax, "fax");
        this.fax = fax;
        this.notifyPropertyChanged(9);
    }

    public final void setFirstName(String firstName) {
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        this.firstName = firstName;
        this.notifyPropertyChanged(10);
    }

    public final void setLastName(String lastName) {
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        this.lastName = lastName;
        this.notifyPropertyChanged(13);
    }

    /**
     * Same order as the other setters: null check, store, then signal id 17.
     */
    public final void setStateName(String stateName) {
        Intrinsics.checkParameterIsNotNull(stateName, "stateName");
        this.stateName = stateName;
        this.notifyPropertyChanged(17);
    }

    public final void setTelephone(String telephone) {
        Intrinsics.checkParameterIsNotNull(telephone, "telephone");
        this.telephone = telephone;
        this.notifyPropertyChanged(18);
    }

    public final void setZip(String zip) {
        Intrinsics.checkParameterIsNotNull(zip, "zip");
        this.zip = zip;
        this.notifyPropertyChanged(23);
    }
}
