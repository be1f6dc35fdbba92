/*
 * Mutable 3D float point that also serves as a vector: translateBy, add and subtract return new
 * points, dotProduct and surfaceNormal do the vector maths, and equals and hashCode compare
 * coordinates exactly.
 */
package com.sydalor.gf.base.geometry;

import java.io.Serializable;

public class GF3DPoint implements Serializable {
    public float x;
    public float y;
    public float z;
    public GF3DPoint(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public GF3DPoint(GF3DPoint point) {
        this(point.x, point.y, point.z);
    }

    public GF3DPoint translateBy(float x, float y, float z) {
        return new GF3DPoint(this.x + x, this.y + y, this.z + z);
    }

    public int hashCode() {
        // Adding 0 turns -0.0 into 0.0, which == in equals treats as the same, so both hash alike.
        int hash = 0;

        hash = hash * 37 + (new Float(this.x + 0.0f)).hashCode();
        hash = hash * 37 + (new Float(this.y + 0.0f)).hashCode();
        hash = hash * 37 + (new Float(this.z + 0.0f)).hashCode();
        return hash;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        GF3DPoint p = (GF3DPoint) obj;
        // Exact float comparison; an instance of a subclass never equals a plain GF3DPoint.
        return x == p.x && y == p.y && z == p.z;
    }

    public GF3DPoint add(GF3DPoint point) {
        return new GF3DPoint(x + point.x, y + point.y, z + point.z);
    }

    public float dotProduct(GF3DPoint vect) {
        return (x * vect.x) + (y * vect.y) + (z * vect.z);
    }

    public GF3DPoint subtract(GF3DPoint point) {
        return new GF3DPoint(x - point.x, y - point.y, z - point.z);
    }

    /**
     * Cross product of p1 - pS and p2 - pS, so swapping p1 and p2 flips its sign: pS (0,0,0), p1
     * (1,0,0) and p2 (0,1,0) give (0,0,1). The result is not normalised, and three collinear
     * points give (0,0,0).
     */
    public static GF3DPoint surfaceNormal(GF3DPoint pS, GF3DPoint p1, GF3DPoint p2) {
        GF3DPoint r1 = p1.subtract(pS);
        GF3DPoint r2 = p2.subtract(pS);
        return new GF3DPoint(r1.y * r2.z - r2.y * r1.z, r1.z * r2.x - r2.z * r1.x, r1.x * r2.y - r2.x * r1.y);
    }

    public String toString() {
        StringBuffer res = new StringBuffer();
        res.append(this.getClass().getName());
        res.append("[").append(x).append(",").append(y).append(",").append(z).append("]");
        return res.toString();
    }
}
