/*
 * Goes into a Bundle as its class name plus JSON, nested list included.
 */
package com.britevan.libuser.model;

import com.britevan.libbas.model.JsonParcelable;
import java.util.List;

public class ApiPkResultRoom extends JsonParcelable {
    public int isWin;
    public List<ApiUsersVoiceAssistan> assistans;
}
