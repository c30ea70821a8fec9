// Stand-in for the Siemens API's ExtendedImage: a MIDP Image as packed 1-bit rows (1 = black).
package com.siemens.mp.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.device.DeviceFactory;

public class ExtendedImage {
	private Image image;

	public ExtendedImage(Image image) {
		this.image = image;
	}

	public Image getImage() {
		return image;
	}

	public void clear(byte color) {
		Graphics g = image.getGraphics();
		g.setColor(color == 0 ? 0xffffff : 0);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
	}

	public void setPixels(byte[] pixels, int x, int y, int width, int height) {
		int[] rgb = new int[width * height];
		for (int i = 0; i < rgb.length; i++)
			rgb[i] = (pixels[i / 8] << i % 8 & 0x80) != 0 ? 0xff000000 : 0xffffffff;
		image.getGraphics().drawRGB(rgb, 0, width, x, y, width, height, false);
	}

	public void getPixelBytes(byte[] pixels, int x, int y, int width, int height) {
		int[] rgb = new int[width * height];
		image.getRGB(rgb, 0, width, x, y, width, height);
		for (int i = 0; i < rgb.length; i++)
			pixels[i / 8] = (byte) (pixels[i / 8] << 1 | ((rgb[i] & 0xff00) < 0x8000 ? 1 : 0));
	}

	public void blitToScreen(int x, int y) {
		DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage().getGraphics().drawImage(image, x, y, 20);
	}
}
