/*
 * Describes a floating banner ad: its own id, the ad id, an image reference and the company it
 * promotes.
 */
package com.caldador.eg.Domain.Entity;

import java.io.Serializable;

public class FloatingBanner implements Serializable {
    private int id;
    private int adId;
    private String bannerImage;
    /**
     * Serialized along with the banner, so writing a Company that holds this banner also writes
     * the company referenced here.
     */
    private Company mCompany;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public Company getCompany() {
        return mCompany;
    }

    public void setCompany(Company company) {
        this.mCompany = company;
    }

}
