/*
 * Mutable record of a spike's vertical position and its size, which starts at zero.
 */
package br.com.ixmemex.zinbird;

public class Spike{
	public float size, y;
	public Spike(float y){
		size = 0.0f;
		this.y = y;
	}
}
