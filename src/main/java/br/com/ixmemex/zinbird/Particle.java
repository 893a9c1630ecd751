/*
 * Plain mutable record of one particle's position, size, alpha and color.
 */
package br.com.ixmemex.zinbird;

import com.badlogic.gdx.graphics.Color;

public class Particle{
	public float size, alpha;
	public float x, y;
	public Color color;
	/**
	 * Takes y before x, the reverse of the field order.
	 */
	public Particle(float y, float x, Color color){
		size = 15f;
		alpha = 200;
		this.y = y;
		this.x = x;
		this.color = color;
	}
}
