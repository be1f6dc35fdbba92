/*
 * Lets a rotation handle read an object's yaw, pitch and roll and change them by deltas.
 */
package com.sydalor.gf.tool;

public interface GF3DRotatable
{

public abstract float getYaw();

public abstract float getPitch();

public abstract float getRoll();

public abstract void changeYawPitchRoll(float deltaYaw,float deltaPitch,
        float deltaRoll);

}
