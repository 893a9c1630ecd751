/*
 * Runs the game in a fixed 480 by 800 world: each render call turns a new touch into tap, advances
 * the simulation through update, then draws shapes and text. tap, update and render share the
 * bird, spikes, fruit, particles, score and flags; tap starts a round through newRound, and update
 * ends one through endRound. Ads, game over, fruit counts and sharing go through the handler, and
 * render serves a screenshot request once the frame is drawn.
 */
package br.com.ixmemex.zinbird;

import java.util.Iterator;
import java.util.zip.Deflater;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * The game: a bird bounces between the side walls, a point for each wall, while the spikes on the
 * wall it heads for grow; a tap makes it jump. Spikes and the top and bottom edges end the round.
 */
public class MyGdxGame implements ApplicationListener {
	static final float WIDTH = 480, HEIGHT = 800;
	static final float BIRD_RADIUS = 20, FRUIT_RADIUS = 14;
	static final float SPEED = 150, GRAVITY = -1400, JUMP = 480;
	/**
	 * A new spike is full after 40 / 80 = 0.5 s, and only then can it hurt.
	 */
	static final float SPIKE_SIZE = 40, SPIKE_GROWTH = 80;
	static final float PARTICLE_FADE = 600;

	/** Set while a screenshot waits to be shared; MainActivity.showShareIntent clears it. */
	public static boolean SubmitScreenshot;
	/** Set from the UI thread; the next frame is then saved as screenshot.png and shared. */
	public volatile boolean takeScreenshot;

	MyRequestHandler handler;
	Bird bird = new Bird(WIDTH / 2, HEIGHT / 2);
	Array<Spike> spikes = new Array<Spike>();
	Array<Particle> particles = new Array<Particle>();
	Vector2 fruit;
	float fruitTimer;
	int score;
	/**
	 * Both are false before the first round; playing is set during a round, and over is set after
	 * it ends until the next tap.
	 */
	boolean playing, over;
	long highscore, rank;
	int screenWidth, screenHeight;

	OrthographicCamera camera;
	ShapeRenderer shapes;
	SpriteBatch batch;
	BitmapFont font;

	public MyGdxGame(MyRequestHandler handler) {
		this.handler = handler;
	}

	/** Play Games answered the sign-in, either way; the game needs nothing from it. */
	public void GameHelper() {
	}

	public void setHighscore(long highscore) {
		this.highscore = highscore;
	}

	public void setRank(long rank) {
		this.rank = rank;
	}

	@Override
	public void create() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, WIDTH, HEIGHT);
		shapes = new ShapeRenderer();
		batch = new SpriteBatch();
		font = new BitmapFont();
		font.getData().setScale(2);
	}

	/**
	 * Sets the vertical speed rather than adding to it, on every tap including the one that starts
	 * a round; showAds(true) is called only when an ended round restarts.
	 */
	void tap() {
		if (!playing) {
			if (over) {
				handler.showAds(true);
			}
			newRound();
		}
		bird.velocity.y = JUMP;
		for (int i = 0; i < 5; i++) {
			particles.add(new Particle(bird.position.y + MathUtils.random(-BIRD_RADIUS, BIRD_RADIUS),
					bird.position.x + MathUtils.random(-BIRD_RADIUS, BIRD_RADIUS), Color.WHITE));
		}
	}

	void newRound() {
		bird = new Bird(WIDTH / 2, HEIGHT / 2);
		bird.velocity.x = -SPEED;
		bird.acceleration.y = GRAVITY;
		score = 0;
		fruit = null;
		fruitTimer = MathUtils.random(2f, 5f);
		placeSpikes();
		playing = true;
		over = false;
	}

	/** New spikes, more as the score grows, on the wall the bird now heads for. */
	void placeSpikes() {
		spikes.clear();
		// Scores 0 to 2 give one spike, with one more per three points up to six: score 7 gives 1
		// + 7/3 = 3.
		for (int i = Math.min(1 + score / 3, 6); i > 0; i--) {
			spikes.add(new Spike(MathUtils.random(2 * SPIKE_SIZE, HEIGHT - 2 * SPIKE_SIZE)));
		}
	}

	void update(float delta) {
		for (Iterator<Particle> it = particles.iterator(); it.hasNext();) {
			Particle p = it.next();
			p.alpha -= PARTICLE_FADE * delta;
			if (p.alpha <= 0) {
				it.remove();
			}
		}
		// Particles keep fading between rounds.
		if (!playing) {
			return;
		}
		bird.velocity.mulAdd(bird.acceleration, delta);
		bird.position.mulAdd(bird.velocity, delta);

		boolean left = bird.flyToTheLeftSide;
		// Gap between the bird's edge and the wall it heads for; zero or less means it got there.
		float toWall = left ? bird.position.x - BIRD_RADIUS : WIDTH - BIRD_RADIUS - bird.position.x;
		for (Spike s : spikes) {
			s.size = Math.min(s.size + SPIKE_GROWTH * delta, SPIKE_SIZE);
			// Math.min pins size to exactly SPIKE_SIZE, so only a grown spike hurts; a spike at y
			// 400 hits a bird that is within a spike's length of the wall and centred strictly
			// between 360 and 440.
			if (s.size == SPIKE_SIZE && toWall < s.size && Math.abs(bird.position.y - s.y) < s.size / 2 + BIRD_RADIUS) {
				endRound();
				// Returning stops a finished round from reporting again this frame.
				return;
			}
		}
		if (toWall <= 0) {
			bird.position.x = left ? BIRD_RADIUS : WIDTH - BIRD_RADIUS;
			bird.velocity.x = -bird.velocity.x;
			bird.flyToTheLeftSide = !left;
			score++;
			// Comes after the flip because spikes store no side: render puts them on the wall now
			// ahead.
			placeSpikes();
		}
		if (bird.position.y < BIRD_RADIUS || bird.position.y > HEIGHT - BIRD_RADIUS) {
			endRound();
			return;
		}

		fruitTimer -= delta;
		// Redraws the spot until it is at least 80 units from the bird.
		if (fruit == null && fruitTimer <= 0) {
			fruit = new Vector2();
			do {
				fruit.set(MathUtils.random(3 * BIRD_RADIUS, WIDTH - 3 * BIRD_RADIUS),
						MathUtils.random(3 * BIRD_RADIUS, HEIGHT - 3 * BIRD_RADIUS));
			} while (fruit.dst(bird.position) < 4 * BIRD_RADIUS);
		}
		// Clearing fruit makes each fruit count once.
		if (fruit != null && fruit.dst(bird.position) < BIRD_RADIUS + FRUIT_RADIUS) {
			fruit = null;
			fruitTimer = MathUtils.random(2f, 5f);
			handler.sobeFruta(1);
		}
	}

	void endRound() {
		playing = false;
		over = true;
		handler.showAds(false);
		handler.gameOver(score);
	}

	@Override
	public void render() {
		if (Gdx.input.justTouched()) {
			tap();
		}
		// Caps a step at 1/30 s, so a long stall doesn't move the bird far at once.
		update(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

		Gdx.gl.glClearColor(0.93f, 0.89f, 0.8f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glEnable(GL20.GL_BLEND);
		camera.update();
		shapes.setProjectionMatrix(camera.combined);
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.setColor(Color.DARK_GRAY);
		float wall = bird.flyToTheLeftSide ? 0 : WIDTH;
		for (Spike s : spikes) {
			// The base sits on the wall and the tip lies size units out, so a growing spike shows
			// its current size.
			shapes.triangle(wall, s.y - s.size / 2, wall, s.y + s.size / 2, bird.flyToTheLeftSide ? s.size : WIDTH - s.size, s.y);
		}
		if (fruit != null) {
			shapes.setColor(Color.RED);
			shapes.circle(fruit.x, fruit.y, FRUIT_RADIUS);
		}
		for (Particle p : particles) {
			shapes.setColor(p.color.r, p.color.g, p.color.b, p.alpha / 255f);
			shapes.circle(p.x, p.y, p.size / 2);
		}
		shapes.setColor(Color.ORANGE);
		shapes.circle(bird.position.x, bird.position.y, BIRD_RADIUS);
		shapes.end();

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		font.setColor(Color.DARK_GRAY);
		if (playing || over) {
			font.draw(batch, "" + score, 0, HEIGHT * 0.75f, WIDTH, Align.center, false);
		}
		if (!playing) {
			font.draw(batch, over ? "TAP TO PLAY AGAIN" : "BEST: " + handler.printHighscore() + "\nFRUITS: "
					+ handler.printFruit() + "\n\nTAP TO START", 0, HEIGHT * 0.35f, WIDTH, Align.center, false);
		}
		batch.end();

		// Reads the finished frame; flipY turns GL's bottom-up rows into a top-down PNG.
		if (takeScreenshot) {
			Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, screenWidth, screenHeight);
			PixmapIO.writePNG(Gdx.files.external("screenshot.png"), pixmap, Deflater.DEFAULT_COMPRESSION, true);
			pixmap.dispose();
			takeScreenshot = false;
			SubmitScreenshot = true;
			handler.showShareIntent();
		}
	}

	@Override
	public void resize(int width, int height) {
		// Kept only for the screenshot's framebuffer size.
		screenWidth = width;
		screenHeight = height;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		shapes.dispose();
		batch.dispose();
		font.dispose();
	}
}
