/*
 * Request for one place-detail lookup by eLoc. builder() presets the base URL, and build validates
 * the stored REST key and the eLoc before creating the value. initializeCall then sends the key
 * and eLoc through the inherited service.
 */
package com.weldazo.services.api.eloc;

import androidx.annotation.NonNull;

import com.weldazo.services.account.MapmyIndiaAccountManager;
import com.weldazo.services.api.MapmyIndiaService;
import com.weldazo.services.api.PlaceResponse;
import com.weldazo.services.api.ServicesException;
import com.weldazo.services.utils.MapmyIndiaUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.GsonBuilder;

import retrofit2.Call;

@AutoValue
public abstract class MapmyIndiaELoc extends MapmyIndiaService<PlaceResponse, ELocService> {

  protected MapmyIndiaELoc() {
    super(ELocService.class);
  }

  public static MapmyIndiaELoc.Builder builder() {
    return new com.weldazo.services.api.eloc.AutoValue_MapmyIndiaELoc.Builder()
      .baseUrl("https://apis.mapmyindia.com/advancedmaps/v1/");
  }

  @NonNull
  abstract String eLoc();

  @NonNull
  @Override
  protected abstract String baseUrl();

  @Override
  protected Call<PlaceResponse> initializeCall() {
    // The key is read from the account manager when the call is created, not when the object was
    // built, so a key changed in between is the one sent.
    return getService(false).getCall(MapmyIndiaAccountManager.getInstance().getRestAPIKey(), eLoc());
  }

  @Override
  protected GsonBuilder getGsonBuilder() {
    return  new GsonBuilder();
  }

  public static abstract class Builder {

    private String eLoc;

    public abstract Builder baseUrl(@NonNull String baseUrl);

    abstract Builder eLoc(@NonNull String eLoc);

    public Builder setELoc(String eLoc) {
      this.eLoc = eLoc;
      return this;
    }

    public String getELoc(){
      return this.eLoc;
    }

    abstract MapmyIndiaELoc autoBuild();

    /**
     * setELoc accepts anything, so the key and the eLoc are checked here first. The eLoc is then
     * passed to the null-rejecting setter, and autoBuild checks that every value is present.
     */
    public MapmyIndiaELoc build(){
      if(!MapmyIndiaUtils.isAccessTokenValid(MapmyIndiaAccountManager.getInstance().getRestAPIKey())){
        throw new ServicesException("Using MapmyIndia Services requires setting a valid rest API key.");
      }

      if(MapmyIndiaUtils.isEmpty(eLoc)){
        throw new ServicesException("Please pass valid eLoc");
      }

      eLoc(eLoc);
      return autoBuild();
    }
  }
}
