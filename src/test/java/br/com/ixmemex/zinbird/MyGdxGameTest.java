/*
 * Tests MyGdxGame's rules without graphics: only tap and update run, never create or render, and
 * the handler is a proxy that logs each call as its name plus arguments, such as gameOver[0]. The
 * @Before tap starts a round with the bird at 240, 400 and clears its spike, so each test places
 * its own.
 */
package br.com.ixmemex.zinbird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MyGdxGameTest {
	private final List<String> calls = new ArrayList<String>();
	private final MyGdxGame game = new MyGdxGame((MyRequestHandler) Proxy.newProxyInstance(
			MyRequestHandler.class.getClassLoader(), new Class<?>[] {MyRequestHandler.class},
			(proxy, method, args) -> {
				calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
				return null;
			}));

	@Before
	public void startRound() {
		game.tap();
		game.spikes.clear();
	}

	@Test
	public void reachingTheWallScoresTurnsAndPlacesNewSpikes() {
		// At x 21, a 1/60 s step moves the bird 2.5 units left, leaving it 1.5 units past the
		// wall, so it bounces.
		game.bird.position.x = MyGdxGame.BIRD_RADIUS + 1;
		game.update(1 / 60f);
		assertEquals(1, game.score);
		assertFalse(game.bird.flyToTheLeftSide);
		assertTrue(game.bird.velocity.x > 0);
		assertEquals(1, game.spikes.size);
		assertEquals(0, game.spikes.first().size, 0);
		assertTrue(game.playing);
	}

	@Test
	public void aGrownSpikeEndsTheRoundOnceAndTheNextTapStartsAnother() {
		// At x 30 the spike is within reach, but after one step it has grown only to 80/60 ≈ 1.3;
		// once forced to full size, the next step ends the round and the third step reports
		// nothing more.
		game.bird.position.x = MyGdxGame.BIRD_RADIUS + 10;
		game.spikes.add(new Spike(game.bird.position.y));
		game.update(1 / 60f);
		assertTrue(game.playing);
		game.spikes.first().size = MyGdxGame.SPIKE_SIZE;
		game.update(1 / 60f);
		game.update(1 / 60f);
		assertEquals(Arrays.asList("showAds[false]", "gameOver[0]"), calls);
		assertFalse(game.playing);

		game.tap();
		assertEquals("showAds[true]", calls.get(2));
		assertTrue(game.playing);
		assertEquals(MyGdxGame.WIDTH / 2, game.bird.position.x, 0);
	}

	@Test
	public void theBottomEdgeEndsTheRoundOnce() {
		game.bird.position.y = MyGdxGame.BIRD_RADIUS / 2;
		game.bird.velocity.y = 0;
		game.update(1 / 60f);
		game.update(1 / 60f);
		assertEquals(Arrays.asList("showAds[false]", "gameOver[0]"), calls);
	}

	@Test
	public void aFruitCountsOnce() {
		game.fruit = new Vector2(game.bird.position);
		game.update(1 / 60f);
		game.update(1 / 60f);
		assertEquals(Arrays.asList("sobeFruta[1]"), calls);
		assertNull(game.fruit);
	}

	@Test
	public void jumpParticlesStartAtTheBirdAndFadeOut() {
		assertEquals(5, game.particles.size);
		Particle p = game.particles.first();
		assertEquals(game.bird.position.x, p.x, MyGdxGame.BIRD_RADIUS);
		assertEquals(game.bird.position.y, p.y, MyGdxGame.BIRD_RADIUS);
		game.update(0.1f);
		// Particles start at alpha 200: 0.1 s takes 60 off, and the next 0.3 s takes 180 more and
		// removes them.
		assertEquals(200 - MyGdxGame.PARTICLE_FADE * 0.1f, p.alpha, 0.01f);
		game.update(0.3f);
		assertEquals(0, game.particles.size);
	}
}
