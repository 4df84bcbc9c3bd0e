/*
 * On each GET, draws a new four-digit number onto a 60x20 PNG, replaces the code held in the
 * caller's session, and streams the image back.
 */
package com.sylarix.authorization.module.system.login.verifycode;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 登录页的验证码图片：随机4位数字，存入session的VerficationCode，由VerficationCodeService校验
 */
public class VerficationCodeServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * One Random belongs to the servlet instance and is shared by all the requests it serves.
	 */
	private final Random random = new Random();

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
			IOException {
		// nextInt(9000) yields 0 to 8999, so the code runs from 1000 to 9999 and always has four
		// digits.
		String code = String.valueOf(1000 + random.nextInt(9000));
		// Each request overwrites this attribute, so only the code in the most recently served
		// image stays valid for the session.
		request.getSession().setAttribute("VerficationCode", code);
		BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 60, 20);
		g.setColor(Color.BLACK);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 16));
		g.drawString(code, 8, 16);
		g.dispose();
		response.setContentType("image/png");
		// Tells the browser not to reuse a cached image, so a reload fetches a fresh code that
		// matches the session.
		response.setHeader("Cache-Control", "no-cache");
		ImageIO.write(image, "png", response.getOutputStream());
	}
}
