// Stand-in for the ad SDK's ad description passed to the reward screen inside an Intent.
package com.tapsdk.tapad.group.config;

import java.io.Serializable;

public class DirichletAdInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public long spaceId;
    public String trackId;
    public String title;
    public String description;
    public String iconUrl;
    public String imageUrl;
    public int interactionType;
}
