/*
 * Carries a user's profile values: name, icon and cover URIs, self-introduction text, a gender
 * code, a frequent area, a list of genre ids, a birthday string and a country id. Each field is
 * set and read through a plain accessor pair, with no validation or conversion.
 */
package jp.co.vellera.bean;

import java.io.Serializable;
import java.util.List;

public class UserProfileBean implements Serializable {
    /**
     * Declared as an inner, non-static class, so each instance needs an enclosing UserProfileBean
     * and keeps a reference to it. Its two int fields are private and have no accessors in this
     * class.
     */
    public class AreaBean {
        private int areaId;
        private int areaTier;
    }

    private static final long serialVersionUID = -6470814771481106781L;

    private String name;
    private String userIconUri;
    private String coverUri;
    private String selfIntroduction;
    private int gender;
    private int frequentArea;
    /**
     * setGenre stores the caller's list itself and getGenre returns that same list, so a change
     * made through either reference shows up in the bean. The field stays null until it is set.
     */
    private List<Integer> genre;
    private String birthday;
    private int countryId;

    public String getBirthday() {
        return birthday;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public int getFrequentArea() {
        return frequentArea;
    }

    public int getGender() {
        return gender;
    }

    public List<Integer> getGenre() {
        return genre;
    }

    public String getName() {
        return name;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public String getUserIconUri() {
        return userIconUri;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public void setFrequentArea(int frequentArea) {
        this.frequentArea = frequentArea;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGenre(List<Integer> genre) {
        this.genre = genre;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public void setUserIconUri(String userIconUri) {
        this.userIconUri = userIconUri;
    }

}
