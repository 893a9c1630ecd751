/*
 * Holds one bird's position, velocity and acceleration as mutable libGDX vectors, plus a direction
 * flag that the constructor sets to true.
 */
package br.com.ixmemex.zinbird;

import com.badlogic.gdx.math.Vector2;

public class Bird {
	
    public Vector2 position = new Vector2();
    public Vector2 velocity = new Vector2();
    public Vector2 acceleration = new Vector2();
    public boolean flyToTheLeftSide;

    public Bird(float x, float y) {
    	position.x = x;
    	position.y = y;
        flyToTheLeftSide = true;
    }
}
